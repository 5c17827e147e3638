/*
 * Periodic sync task for PollingService. Each run rereads username and userid from the "user"
 * preferences. When a user id is present and the network is connected, it hands a
 * CommunicationSyncThread to the shared executor. It then reposts syncTask on syncHandler, so it
 * repeats until that task is removed.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.net.CommunicationSyncThread;

final class PollingStartRunnable implements Runnable {
	final PollingService service;

	PollingStartRunnable(PollingService pollingService) {
		service = pollingService;
	}

	public void run() {
		service.prefs = service.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		service.username = service.prefs.getString("username", null);
		service.userId = service.prefs.getString("userid", null);

		// A null or empty user id, or no network, skips the sync but still reschedules below.
		if (service.userId != null && !"".equals(service.userId)
				&& NetworkUtil.isNetworkConnected(service)) {
			CommunicationSyncThread worker = new CommunicationSyncThread(
					service.userId, "0", service, service.syncHandler);
			PollingService.executor.execute(worker);
		}

		// Reschedule itself: a longer interval in the first case, a short one otherwise
		if (PollingService.isAppInBackground(service)) {

			// 15000 ms is 15 seconds; the other branch waits 3000 ms, which is 3 seconds.
			service.syncHandler.postDelayed(service.syncTask, 15000L);
			System.out.println("30ssssssssssssssssss");
		} else {
			service.syncHandler.postDelayed(service.syncTask, 3000L);

		}
	}
}
