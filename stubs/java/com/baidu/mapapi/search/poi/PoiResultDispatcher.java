/*
 * Part of the stand-in for the Baidu map SDK's POI search (com.baidu.mapapi.search.poi): hands a
 * result to the search's listener on the main thread.
 */
package com.baidu.mapapi.search.poi;

final class PoiResultDispatcher implements Runnable {
	final PoiSearch search;
	private final PoiResult result;

	PoiResultDispatcher(PoiSearch search, PoiResult result) {
		this.search = search;
		this.result = result;
	}

	@Override
	public void run() {
		search.dispatch(result);
	}
}
