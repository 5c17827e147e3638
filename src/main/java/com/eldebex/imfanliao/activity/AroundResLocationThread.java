package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class AroundResLocationThread extends Thread {

	final AroundResLocationListener listener;

	AroundResLocationThread(AroundResLocationListener locationListener) {
		listener = locationListener;
	}

	/**
	 * Runs off the UI thread. It clears the results, goes back to page 1, tags the rest button 0,
	 * loads a distance-sorted page and calls loadDistricts. Message 2 is sent only after both return.
	 */
	public final void run() {
		listener.activity.resultList = new ArrayList();
		listener.activity.pageNumber = 1;
		listener.activity.restButton.setTag(Integer.valueOf(0));
		listener.activity.loadRestaurants("", "", "", "", "", "distance", "true", listener.activity.btype, listener.activity.pageNumber,
				String.valueOf(listener.activity.latitude), String.valueOf(listener.activity.longitude));
		listener.activity.loadDistricts();
		Message localMessage = new Message();
		localMessage.what = 2;
		listener.activity.uiHandler.sendMessage(localMessage);
	}
}
