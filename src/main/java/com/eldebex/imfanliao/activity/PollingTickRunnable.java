package com.eldebex.imfanliao.activity;

import android.util.Log;

/**
 * Notice polling tick: increments and logs pollCount, starts a PollingCheckThread, and reposts
 * pollTask 180000 ms (3 minutes) later.
 */
final class PollingTickRunnable implements Runnable {

	final PollingService service;

	PollingTickRunnable(PollingService pollingService) {
		service = pollingService;
	}

	@Override
	public void run() {
		service.pollCount++;

		Log.v("HIPPO",  "Counter:"+Integer.toString(service.pollCount));
		new PollingCheckThread(this).start();
		service.pollHandler.postDelayed(service.pollTask,
				180000L);
	}

}
