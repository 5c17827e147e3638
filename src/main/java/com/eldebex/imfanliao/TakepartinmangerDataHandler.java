/*
 * Builds the participant list once the first page has loaded. On message 1 it wraps the static
 * cachedItems in a new TakePartAdapter, sets the viewer id and activity title, attaches the
 * adapter and closes the progress dialog. Any other code closes the dialog and shows a timeout
 * toast.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import service.eldebex.imfanliao.adapter.TakePartAdapter;

final class TakepartinmangerDataHandler extends Handler {
    final takepartinmanger manager;
    
    TakepartinmangerDataHandler(takepartinmanger manager) {
        this.manager = manager;
    }
    
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
        // process incoming messages here
        switch (msg.what) {
            case 1:
            	// The adapter is created only here. The refresh and more handlers call
            	// notifyDataSetChanged on it, so they depend on this message arriving first.
            	manager.adapter = new TakePartAdapter(manager, takepartinmanger.cachedItems);
            	// The organizer and the title come from DinnerPartyDetail's extras.
            	manager.adapter.currentUserId = manager.userId;
            	manager.adapter.activityName = manager.canTitle;
            	manager.listView.setAdapter(manager.adapter);

                manager.progressDialog.dismiss();
            	break;
            default:
            	manager.progressDialog.dismiss();
            	Toast.makeText(manager, "连接超时！！！", Toast.LENGTH_LONG).show();
                break;
        }
	}
}
