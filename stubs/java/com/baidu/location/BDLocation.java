/*
 * Stand-in for the Baidu location SDK's BDLocation (com.baidu.location): one fix as LocationClient
 * hands it on from Android's LocationManager, with the city and address that Android's Geocoder
 * found for it (null when the Geocoder found none or was not asked).
 */
package com.baidu.location;

public final class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String city;
	private final String addrStr;

	BDLocation(double latitude, double longitude, String city, String addrStr) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addrStr = addrStr;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
