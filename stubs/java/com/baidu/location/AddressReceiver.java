/*
 * Part of the stand-in for the Baidu location SDK (com.baidu.location): from API 33, receives the
 * Geocoder's addresses for a fix and posts the fix, with its city and address, to the main thread.
 */
package com.baidu.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import java.util.List;

final class AddressReceiver implements Geocoder.GeocodeListener {
	final LocationClient client;
	private final Location fix;

	AddressReceiver(LocationClient client, Location fix) {
		this.client = client;
		this.fix = fix;
	}

	@Override
	public void onGeocode(List<Address> addresses) {
		client.mainHandler.post(new LocationDispatcher(client, LocationClient.locationOf(fix, addresses)));
	}

	@Override
	public void onError(String errorMessage) {
		Log.e(LocationClient.TAG, "geocoder failed: " + errorMessage);
		client.mainHandler.post(new LocationDispatcher(client, LocationClient.locationOf(fix, null)));
	}
}
