package com.eldebex.imfanliao.activity;

/**
 * Worker that each polling tick starts, so that the service's pollNotices runs off the main
 * thread.
 */
final class PollingCheckThread extends Thread {
	final PollingTickRunnable runnable;

	PollingCheckThread(PollingTickRunnable pollingTickRunnable) {
		runnable = pollingTickRunnable;
	}

	public void run() {
		runnable.service.pollNotices();
	}
}
