/*
 * Stand-in for the Baidu location SDK's LocationClientOption (com.baidu.location). The app always
 * asks for GPS and for the address ("all"), which is what LocationClient always does, so the
 * option keeps nothing.
 */
package com.baidu.location;

public final class LocationClientOption {

	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}
}
