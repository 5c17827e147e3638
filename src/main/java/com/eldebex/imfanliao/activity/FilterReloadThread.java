/*
 * Does the same page-1 reload as FilterLoadThread, but for SubAreaItemClickListener. It reaches
 * the activity through that listener's parent AreaItemClickListener, and it ends by sending what 2
 * to uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class FilterReloadThread extends Thread {
	final SubAreaItemClickListener listener;

	FilterReloadThread(final SubAreaItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// currentPage is reset before the call because it is passed in as the page to fetch.
		// Latitude and longitude are passed as strings.
		listener.listener.activity.currentPage = 1;
		listener.listener.activity.results = new ArrayList<>();

		listener.listener.activity.loadRestaurants(listener.listener.activity.areaFilter,
				listener.listener.activity.subAreaFilter,
				listener.listener.activity.distanceFilter,
				listener.listener.activity.minPriceFilter,
				listener.listener.activity.maxPriceFilter,
				listener.listener.activity.orderBy,
				listener.listener.activity.ascending,
				listener.listener.activity.resourceType, listener.listener.activity.currentPage,
				String.valueOf(listener.listener.activity.latitude), String.valueOf(listener.listener.activity.longitude));

		Message msg = new Message();
		msg.what = 2;
		listener.listener.activity.uiHandler.sendMessage(msg);
	}
}
