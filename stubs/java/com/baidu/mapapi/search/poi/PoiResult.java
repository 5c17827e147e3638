/*
 * Stand-in for the Baidu map SDK's PoiResult (com.baidu.mapapi.search.poi): the places that a
 * PoiSearch found through Android's Geocoder.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public final class PoiResult {
	private final List<PoiInfo> pois;

	PoiResult(List<PoiInfo> pois) {
		this.pois = pois;
	}

	public int getTotalPoiNum() {
		return pois.size();
	}

	public List<PoiInfo> getAllPoi() {
		return pois;
	}
}
