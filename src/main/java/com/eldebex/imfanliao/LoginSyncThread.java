/*
 * Calls the login activity's loadUserInfo with its userId on a background thread, reaching the
 * activity through the result handler and its click listener.
 */
package com.eldebex.imfanliao;

final class LoginSyncThread extends Thread {
	final LoginResultHandler resultHandler;

	LoginSyncThread(LoginResultHandler handler) {
		super();
		resultHandler = handler;
	}

	@Override
	public final void run() {
		resultHandler.listener.activity.loadUserInfo(
				resultHandler.listener.activity.userId);
	}
}
