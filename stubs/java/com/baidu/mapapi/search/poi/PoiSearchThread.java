/*
 * Part of the stand-in for the Baidu map SDK's POI search (com.baidu.mapapi.search.poi): before
 * API 33, asks Android's Geocoder off the main thread for the places named by the keyword in the
 * city and posts the requested page to the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class PoiSearchThread extends Thread {
	final PoiSearch search;
	private final PoiCitySearchOption option;
	private final Context context;

	PoiSearchThread(PoiSearch search, PoiCitySearchOption option, Context context) {
		this.search = search;
		this.option = option;
		this.context = context;
	}

	@Override
	public void run() {
		List<Address> addresses = null;
		try {
			addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocationName(PoiPage.queryOf(option), option.pageCapacity);
		} catch (IOException | IllegalArgumentException e) {
			Log.e(PoiSearch.TAG, "geocoder failed", e);
		}
		search.mainHandler.post(new PoiResultDispatcher(search, PoiPage.resultOf(addresses, option)));
	}
}
