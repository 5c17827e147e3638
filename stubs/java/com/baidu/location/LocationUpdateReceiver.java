/*
 * Part of the stand-in for the Baidu location SDK (com.baidu.location): receives the next update
 * from Android's LocationManager when LocationClient had no last known location to hand on.
 */
package com.baidu.location;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class LocationUpdateReceiver implements LocationListener {
	final LocationClient client;

	LocationUpdateReceiver(LocationClient client) {
		this.client = client;
	}

	@Override
	public void onLocationChanged(Location location) {
		client.stopWaiting();
		if (client.started) {
			client.deliver(location);
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
