/*
 * Posts an empty message 0 to the shake screen's handler when it runs.
 */
package com.eldebex.imfanliao.activity;

final class ShakeDelayRunnable implements Runnable {
	final ShakeActivity shakeActivity;

	ShakeDelayRunnable(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void run() {
		shakeActivity.handler.sendEmptyMessage(0);
	}
}
