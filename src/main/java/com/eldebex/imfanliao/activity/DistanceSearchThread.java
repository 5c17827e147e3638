/*
 * Runs the restaurant query off the UI thread after a distance choice. It resets paging to page
 * one, clears the results, queries with the filters the listener just set, and then sends message
 * 2 to uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class DistanceSearchThread extends Thread {
	final DistanceItemClickListener2 listener;

	DistanceSearchThread(DistanceItemClickListener2 listener) {
		super();
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.currentPage = 1;
		listener.activity.results = new ArrayList<>();
		// The coordinates are sent as strings, so a latitude of 39.9 becomes "39.9".
		listener.activity.loadRestaurants(listener.activity.areaFilter, listener.activity.subAreaFilter, listener.activity.distanceFilter, listener.activity.minPriceFilter, listener.activity.maxPriceFilter,
				listener.activity.orderBy, listener.activity.ascending, listener.activity.resourceType, listener.activity.currentPage,
				String.valueOf(listener.activity.latitude), String.valueOf(listener.activity.longitude));
		Message localMessage = new Message();
		localMessage.what = 2;
		listener.activity.uiHandler.sendMessage(localMessage);
	}
}
