/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location). It hands on to the
 * platform: a request takes the newest last known location of the enabled providers of Android's
 * LocationManager, or, when none is known yet, the next update from them. The city and address come
 * from Android's Geocoder (looked up off the main thread). Every registered listener gets the fix on
 * the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocationClient {
	static final String TAG = "LocationClient";

	final Context context;
	private final LocationManager locationManager;
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
	private final LocationUpdateReceiver updateReceiver = new LocationUpdateReceiver(this);
	boolean started;
	private boolean waiting;

	public LocationClient(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		started = true;
	}

	/**
	 * Asks for one fix. Returns 0 when the request is under way, 1 when the client is not started.
	 */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		Location fix = lastKnownLocation();
		if (fix != null) {
			deliver(fix);
		} else {
			waitForUpdate();
		}
		return 0;
	}

	public void stop() {
		started = false;
		stopWaiting();
	}

	private Location lastKnownLocation() {
		Location newest = null;
		try {
			for (String provider : locationManager.getProviders(true)) {
				Location location = locationManager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime())) {
					newest = location;
				}
			}
		} catch (SecurityException e) {
			Log.e(TAG, "no location permission", e);
		}
		return newest;
	}

	private void waitForUpdate() {
		if (waiting) {
			return;
		}
		try {
			for (String provider : locationManager.getProviders(true)) {
				locationManager.requestLocationUpdates(provider, 0L, 0f, updateReceiver, Looper.getMainLooper());
				waiting = true;
			}
		} catch (SecurityException e) {
			Log.e(TAG, "no location permission", e);
		}
		if (!waiting) {
			Log.w(TAG, "no enabled location provider");
		}
	}

	void stopWaiting() {
		if (waiting) {
			waiting = false;
			locationManager.removeUpdates(updateReceiver);
		}
	}

	/**
	 * Hands the fix on through the Geocoder for its address (its listener form from API 33, a
	 * worker thread before), or, without a Geocoder, straight to the main thread.
	 */
	void deliver(Location fix) {
		if (!Geocoder.isPresent()) {
			mainHandler.post(new LocationDispatcher(this, locationOf(fix, null)));
		} else if (Build.VERSION.SDK_INT >= 33) {
			new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
					new AddressReceiver(this, fix));
		} else {
			new GeocodeThread(this, fix).start();
		}
	}

	/**
	 * The fix with the city and address of the first address found, if any.
	 */
	static BDLocation locationOf(Location fix, List<Address> addresses) {
		String city = null;
		String addrStr = null;
		if (addresses != null && !addresses.isEmpty()) {
			Address address = addresses.get(0);
			city = address.getLocality();
			if (city == null) {
				city = address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea();
			}
			if (address.getMaxAddressLineIndex() >= 0) {
				addrStr = address.getAddressLine(0);
			} else {
				StringBuilder text = new StringBuilder();
				String[] parts = { address.getAdminArea(), address.getLocality(), address.getSubLocality(),
						address.getThoroughfare(), address.getSubThoroughfare(), address.getFeatureName() };
				for (String part : parts) {
					if (part != null) {
						text.append(part);
					}
				}
				addrStr = text.length() == 0 ? null : text.toString();
			}
		}
		return new BDLocation(fix.getLatitude(), fix.getLongitude(), city, addrStr);
	}

	/**
	 * Runs on the main thread; a client stopped in the meantime delivers nothing.
	 */
	void dispatch(BDLocation location) {
		if (!started) {
			return;
		}
		for (BDLocationListener listener : listeners) {
			listener.onReceiveLocation(location);
		}
	}
}
