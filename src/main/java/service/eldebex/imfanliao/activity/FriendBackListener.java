/*
 * Finishes the friend list screen when its back view is clicked.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class FriendBackListener implements View.OnClickListener {

	final FriendActivity activity;
	
	FriendBackListener(FriendActivity friendActivity) {
		activity = friendActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
