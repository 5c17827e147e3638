package com.eldebex.imfanliao;

/**
 * Calls the static fetchResultFlag off the UI thread with the text, the device id and versionName
 * prefixed by "2-".
 */
final class TabMainLoadThread extends Thread {
	private final String text;
	final TabMainActivity activity;
	
	TabMainLoadThread(TabMainActivity activity, String content) {
		this.activity = activity;
		this.text = content;
	}
	
	@Override
	public final void run() {
		TabMainActivity.fetchResultFlag(this.text, this.activity.deviceId, "2-" + this.activity.versionName);
	}
}
