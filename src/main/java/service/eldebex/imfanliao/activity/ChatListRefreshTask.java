/*
 * When run, sends a what=1 message to the chat list's handler, which treats it as a reload
 * request.
 */
package service.eldebex.imfanliao.activity;

import android.os.Message;

final class ChatListRefreshTask implements Runnable {
	final ChatListActivity activity;
	
	ChatListRefreshTask(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}
	
	@Override
	public void run() {
		Message msg = activity.handler.obtainMessage();
		msg.what = 1;
		msg.obj = 1;
		activity.handler.sendMessage(msg);
	}

}
