/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location): whether the GPS
 * provider may be used, and whether ("all") the fix carries the Geocoder's city and address.
 */
package com.baidu.location;

public final class LocationClientOption {
	boolean openGps;
	String addrType = "";

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
}
