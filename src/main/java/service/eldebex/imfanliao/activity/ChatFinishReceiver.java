/*
 * Listens for a broadcast whose "progress" extra signals that work has finished. When the value is
 * 1, it sends a what=1 message to the chat list's handler, which reloads the list.
 */
package service.eldebex.imfanliao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public final class ChatFinishReceiver extends BroadcastReceiver {
	
	final ChatListActivity activity;

	public ChatFinishReceiver(ChatListActivity listActivity) {
		activity = listActivity;
	}
	
	@Override
	public void onReceive(Context ct, Intent intent) {
		// A missing extra reads as 0, and any value other than 1 is ignored.
		int msgflag = intent.getIntExtra( "progress", 0 );
		System.out.println("finishfinish"+msgflag);
		if(msgflag == 1){
			Message message = activity.handler.obtainMessage();
			message.what = 1;
			message.obj = 2;
			activity.handler.sendMessage( message );
		}
	}
}
