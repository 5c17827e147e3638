/*
 * Loads the user's profile by userId off the UI thread, then sends what 0 so that UserInfoHandler
 * fills the form fields.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class LoadUserInfoThread extends Thread {
	final UserInfoActivity activity;

	LoadUserInfoThread(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.loadUserInfo(activity.userId);

		Message msg = new Message();
		msg.what = 0;
		activity.handler.sendMessage(msg);
	}
}
