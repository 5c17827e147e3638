package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Loads the first restaurant page off the UI thread. It resets pageNumber to 1, calls
 * loadRestaurants with empty filters and the stored location, then sends message 0 to uiHandler.
 */
final class RestLoadThread extends Thread {
	final OtherRest activity;

	RestLoadThread(OtherRest otherRest) {
		activity = otherRest;
	}

	public void run() {
		activity.pageNumber = 1;
		activity.loadRestaurants("", "", "", "", "", "", "", "",
				activity.pageNumber, activity.localLat, activity.localLon);
		Message msg = new Message();
		msg.what = 0;
		activity.uiHandler.sendMessage(msg);
	}
}
