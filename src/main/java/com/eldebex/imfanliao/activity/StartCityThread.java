/*
 * Sends one action statistic off the UI thread, using the given action string, the device id and
 * the app version.
 */
package com.eldebex.imfanliao.activity;

final class StartCityThread extends Thread {
	final StartActivity startActivity;
	private final String actString;

	StartCityThread(StartActivity activity, String paramString) {
		startActivity = activity;
		actString = paramString;
	}

	public final void run() {
		// The version is prefixed with "2-", so version 1.0 is sent as "2-1.0".
		StartActivity.sendActionStat(this.actString,
				startActivity.deviceId, "2-"
						+ startActivity.versionName);
	}
}
