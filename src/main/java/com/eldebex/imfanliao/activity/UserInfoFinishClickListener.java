/*
 * Closes the user info screen on click by finishing the activity, without saving the form.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class UserInfoFinishClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoFinishClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
