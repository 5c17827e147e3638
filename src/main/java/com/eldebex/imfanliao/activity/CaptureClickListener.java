/*
 * Opens CaptureActivity from the user info screen when the attached view is clicked, with no
 * extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class CaptureClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	CaptureClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, CaptureActivity.class);
		activity.startActivity(intent);
	}
}
