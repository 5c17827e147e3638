/*
 * Opens AddFriendActivity from the chat list screen each time the bound view is clicked, without
 * passing any extras.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ChatListAddFriendListener implements View.OnClickListener {
	
	final ChatListActivity activity;
	
	ChatListAddFriendListener(ChatListActivity chatListActivity) {
		activity = chatListActivity;
	}

	@Override
	public void onClick(View v) {
		Intent addFriend = new Intent();
		addFriend.setClass(activity, AddFriendActivity.class);
		activity.startActivity(addFriend);
	}

}
