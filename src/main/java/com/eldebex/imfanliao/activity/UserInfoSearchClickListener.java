/*
 * Opens SearchActivity from the user info screen on click, with no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class UserInfoSearchClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoSearchClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
