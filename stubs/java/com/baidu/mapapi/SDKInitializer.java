/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi). It keeps the application
 * context, which the stand-in POI search needs for Android's Geocoder.
 */
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
	private static Context appContext;

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * The context given to initialize, or null before it.
	 */
	public static Context getContext() {
		return appContext;
	}
}
