/*
 * Runs the first page of a filtered restaurant search for AreaItemClickListener off the UI thread.
 * It uses the filter fields that listener has just set, then sends what 2 to uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class FilterLoadThread extends Thread {
	final AreaItemClickListener listener;

	FilterLoadThread(final AreaItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The results are reset and paging starts again at page 1, so the new filter does not add
		// to the old pages.
		listener.activity.results = new ArrayList<>();
		listener.activity.currentPage = 1;

		listener.activity.loadRestaurants(listener.activity.areaFilter,
				listener.activity.subAreaFilter,
				listener.activity.distanceFilter, listener.activity.minPriceFilter,
				listener.activity.maxPriceFilter, listener.activity.orderBy,
				listener.activity.ascending,
				listener.activity.resourceType, listener.activity.currentPage,
				String.valueOf(listener.activity.latitude),
				String.valueOf(listener.activity.longitude));

		Message msg = new Message();
		msg.what = 2;
		listener.activity.uiHandler.sendMessage(msg);
	}
}
