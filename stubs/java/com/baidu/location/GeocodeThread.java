/*
 * Part of the stand-in for the Baidu location SDK (com.baidu.location): before API 33, looks up
 * the city and address of a fix with Android's Geocoder off the main thread, then posts the fix to
 * the main thread.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

final class GeocodeThread extends Thread {
	final LocationClient client;
	private final Location fix;

	GeocodeThread(LocationClient client, Location fix) {
		this.client = client;
		this.fix = fix;
	}

	@Override
	public void run() {
		List<Address> addresses = null;
		try {
			addresses = new Geocoder(client.context, Locale.getDefault())
					.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
		} catch (IOException | IllegalArgumentException e) {
			Log.e(LocationClient.TAG, "geocoder failed", e);
		}
		client.mainHandler.post(new LocationDispatcher(client, LocationClient.locationOf(fix, addresses)));
	}
}
