/*
 * Stand-in for the Baidu map SDK's PoiSearch (com.baidu.mapapi.search.poi). A keyword search in a
 * city is handed on to Android's Geocoder (with the context kept by SDKInitializer), off the main
 * thread; the places it finds, with their names, addresses, phone numbers and positions, reach the
 * listener on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.content.Context;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;

import java.util.Locale;

public final class PoiSearch {
	static final String TAG = "PoiSearch";

	final Handler mainHandler = new Handler(Looper.getMainLooper());
	OnGetPoiSearchResultListener listener;

	private PoiSearch() {
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Starts the search.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		Context context = SDKInitializer.getContext();
		if (context == null || !Geocoder.isPresent()) {
			Log.e(TAG, context == null ? "SDKInitializer.initialize was not called" : "no geocoder");
			mainHandler.post(new PoiResultDispatcher(this, PoiPage.resultOf(null, option)));
		} else if (Build.VERSION.SDK_INT >= 33) {
			new Geocoder(context, Locale.getDefault()).getFromLocationName(PoiPage.queryOf(option),
					option.pageCapacity, new PoiAddressReceiver(this, option));
		} else {
			new PoiSearchThread(this, option, context).start();
		}
		return true;
	}

	public void destroy() {
		listener = null;
	}

	/**
	 * Runs on the main thread; a destroyed search delivers nothing.
	 */
	void dispatch(PoiResult result) {
		if (listener != null) {
			listener.onGetPoiResult(result);
		}
	}
}
