/*
 * Reloads the nearby-restaurant list from page one on a worker thread with the activity's current
 * filters, sort order and coordinates, then signals the UI handler with what=4.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class AroundLoadThread extends Thread {

	final AroundActivity owner;

	AroundLoadThread(AroundActivity aroundActivity) {
		owner = aroundActivity;
	}

	public final void run() {
		owner.currentPage = 1;
		// A new list drops the results of earlier pages before page one loads.
		owner.results = new ArrayList<>();
		owner.loadRestaurants(owner.areaFilter, owner.subAreaFilter,
				owner.distanceFilter, owner.minPriceFilter, owner.maxPriceFilter,
				owner.orderBy, owner.ascending, owner.resourceType,
				owner.currentPage, String.valueOf(owner.latitude), String
						.valueOf(owner.longitude));

		Message msg = new Message();
		msg.what = 4;
		owner.uiHandler.sendMessage(msg);
	}

}
