/*
 * Opens AddFriendActivity from the friend list screen when the add view is clicked. Nothing is
 * passed along.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class FriendAddFriendListener implements View.OnClickListener {

	final FriendActivity activity;
	
	FriendAddFriendListener(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		//跳转到添加好友页面
        Intent intent = new Intent();
        intent.setClass(activity, AddFriendActivity.class);
        activity.startActivity(intent);
	}

}
