/*
 * Stand-in for the Baidu map SDK's PoiCitySearchOption (com.baidu.mapapi.search.poi): a keyword
 * search in one city for at most pageCapacity results. The app asks only for the first page, so
 * pageNum keeps nothing.
 */
package com.baidu.mapapi.search.poi;

public final class PoiCitySearchOption {
	String city;
	String keyword;
	int pageCapacity;

	public PoiCitySearchOption city(String city) {
		this.city = city;
		return this;
	}

	public PoiCitySearchOption keyword(String keyword) {
		this.keyword = keyword;
		return this;
	}

	public PoiCitySearchOption pageCapacity(int pageCapacity) {
		this.pageCapacity = pageCapacity;
		return this;
	}

	public PoiCitySearchOption pageNum(int pageNum) {
		return this;
	}
}
