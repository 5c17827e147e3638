/*
 * Part of the stand-in for the Baidu map SDK's POI search (com.baidu.mapapi.search.poi): from
 * API 33, receives the Geocoder's places and posts the requested page to the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.util.List;

final class PoiAddressReceiver implements Geocoder.GeocodeListener {
	final PoiSearch search;
	private final PoiCitySearchOption option;

	PoiAddressReceiver(PoiSearch search, PoiCitySearchOption option) {
		this.search = search;
		this.option = option;
	}

	@Override
	public void onGeocode(List<Address> addresses) {
		search.mainHandler.post(new PoiResultDispatcher(search, PoiPage.resultOf(addresses, option)));
	}

	@Override
	public void onError(String errorMessage) {
		Log.e(PoiSearch.TAG, "geocoder failed: " + errorMessage);
		search.mainHandler.post(new PoiResultDispatcher(search, PoiPage.resultOf(null, option)));
	}
}
