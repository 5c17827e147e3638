/*
 * Part of the stand-in for the Baidu map SDK's POI search (com.baidu.mapapi.search.poi): the
 * Geocoder query of a search option, and the places found that have a position (the app asks for
 * one page, the first, so the Geocoder's results are that page).
 */
package com.baidu.mapapi.search.poi;

import android.location.Address;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

final class PoiPage {
	private PoiPage() {
	}

	/**
	 * The keyword, after the city when there is one.
	 */
	static String queryOf(PoiCitySearchOption option) {
		if (option.city == null || option.city.trim().length() == 0) {
			return option.keyword;
		}
		return option.city + " " + option.keyword;
	}

	static PoiResult resultOf(List<Address> addresses, PoiCitySearchOption option) {
		List<PoiInfo> page = new ArrayList<PoiInfo>();
		if (addresses != null) {
			for (Address address : addresses) {
				if (address.hasLatitude() && address.hasLongitude()) {
					page.add(poiOf(address, option.keyword));
				}
			}
		}
		return new PoiResult(page);
	}

	private static PoiInfo poiOf(Address address, String keyword) {
		PoiInfo poi = new PoiInfo();
		poi.name = address.getFeatureName() != null ? address.getFeatureName() : keyword;
		if (address.getMaxAddressLineIndex() >= 0) {
			poi.address = address.getAddressLine(0);
		} else {
			StringBuilder text = new StringBuilder();
			String[] parts = { address.getAdminArea(), address.getLocality(), address.getSubLocality(),
					address.getThoroughfare(), address.getSubThoroughfare() };
			for (String part : parts) {
				if (part != null) {
					text.append(part);
				}
			}
			poi.address = text.toString();
		}
		poi.phoneNum = address.getPhone();
		poi.location = new LatLng(address.getLatitude(), address.getLongitude());
		return poi;
	}
}
