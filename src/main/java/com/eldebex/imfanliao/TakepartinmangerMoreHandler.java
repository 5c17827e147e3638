/*
 * Ends a load-more or refresh on the participant list. Message 1 redraws the existing adapter. Any
 * other code shows a timeout toast. Both paths stop both indicators.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TakepartinmangerMoreHandler extends Handler {
    final takepartinmanger manager;
    
    TakepartinmangerMoreHandler(takepartinmanger manager) {
        this.manager = manager;
    }
    
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
        // process incoming messages here
        switch (msg.what) {
            case 1:
            	// The adapter must already exist; the data handler creates it when the first page
            	// arrives.
            	manager.adapter.notifyDataSetChanged();
            	manager.listView.stopLoadMore();
            	manager.listView.stopRefresh();
            	break;
            default:
            	manager.listView.stopLoadMore();
            	manager.listView.stopRefresh();
            	Toast.makeText(manager, "连接超时！！！", Toast.LENGTH_LONG).show();
                break;
        }
	}
}
