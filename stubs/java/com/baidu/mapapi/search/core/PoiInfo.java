/*
 * Stand-in for the Baidu map SDK's PoiInfo (com.baidu.mapapi.search.core): one place that the POI
 * search found, with its name, address, phone number and position.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public final class PoiInfo {
	public String name;
	public String address;
	public String phoneNum;
	public LatLng location;
}
