/*
 * Ends a pull-to-refresh or load-more on the joined-activities list when a fetch reports back.
 * Message 1 redraws the list from its adapter. Any other code shows the timeout toast. Both paths
 * stop the refresh and load-more indicators.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class TakepartinActivityHandler extends Handler {
    final takepartinActivity activity;
    
    TakepartinActivityHandler(takepartinActivity activity) {
        this.activity = activity;
    }
    
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
        // process incoming messages here
        switch (msg.what) {
            case 1:
            	// The adapter must already be attached, because this case redraws without any null
            	// check.
            	activity.adapter.notifyDataSetChanged();
            	
            	activity.listView.stopLoadMore();
            	activity.listView.stopRefresh();
            	break;
            default:
            	activity.listView.stopLoadMore();
            	activity.listView.stopRefresh();
            	Toast.makeText(activity, R.string.timeout, Toast.LENGTH_LONG).show();
                break;
        }
	}
}
