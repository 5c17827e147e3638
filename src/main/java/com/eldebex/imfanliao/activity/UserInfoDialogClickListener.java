/*
 * Opens the activity's managed dialog with id 0 on click, through the Activity showDialog
 * mechanism.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class UserInfoDialogClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	UserInfoDialogClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(0);
	}
}
