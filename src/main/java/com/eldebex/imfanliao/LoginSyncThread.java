package com.eldebex.imfanliao;

final class LoginSyncThread extends Thread {
	final LoginResultHandler activity;

	LoginSyncThread(LoginResultHandler loginActivity) {
		super();
		activity = loginActivity;
	}

	@Override
	public final void run() {
		activity.activity.activity.loadUserInfo(
				activity.activity.activity.userId);
	}
}
