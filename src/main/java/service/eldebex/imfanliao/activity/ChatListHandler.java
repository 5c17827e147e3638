/*
 * Reloads the chat list for what codes 1 and 2. Whatever the code, it then schedules the
 * activity's loadTask again 60 seconds later, which keeps the periodic refresh going.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

final class ChatListHandler extends Handler {
	
	final ChatListActivity activity;
	
	ChatListHandler(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			ChatListActivity.reloadChats(activity);
			// For code 1, the adapter is redrawn only while refreshPending is set, and the flag is
			// cleared once that happens.
			if (activity.refreshPending) {
				activity.adapter.notifyDataSetChanged();
				activity.refreshPending = false;
			}
		} else if (msg.what == 2) {
			ChatListActivity.reloadChats(activity);
			activity.adapter.notifyDataSetChanged();
			activity.refreshList();
		}
		activity.handler.postDelayed(activity.loadTask, 60000);
	}
}
