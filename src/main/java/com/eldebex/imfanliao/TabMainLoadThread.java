package com.eldebex.imfanliao;

/**
 * Calls the static fetchResultFlag off the UI thread with actString, the device id and versionName
 * prefixed by "2-".
 */
final class TabMainLoadThread extends Thread {
	private final String actString;
	final TabMainActivity activity;
	
	TabMainLoadThread(TabMainActivity activity, String actString) {
		this.activity = activity;
		this.actString = actString;
	}
	
	@Override
	public final void run() {
		TabMainActivity.fetchResultFlag(this.actString, this.activity.deviceId, "2-" + this.activity.versionName);
	}
}
