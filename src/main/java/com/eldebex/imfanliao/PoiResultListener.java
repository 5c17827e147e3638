/*
 * Turns a city POI search result into Records in the activity's restaurant list and marks the list
 * as map results with resType "1". It then releases the search and posts message 3 to the handler.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.bean.Record;

import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;

final class PoiResultListener implements OnGetPoiSearchResultListener {
	final ShareSearchActivity activity;
	
	PoiResultListener(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGetPoiResult(final PoiResult result) {
		Record item;
		// At most 50 results are copied: with 120 in total poiCount stays 50, and with 7 it drops
		// to 7.
		int poiCount = 50;
		
		activity.restaurants.clear();

		if(result.getTotalPoiNum() < 50) poiCount = result.getTotalPoiNum();
		
		for(int i=0; i<poiCount; i++) {
			if(result.getAllPoi().get(i) != null) {
				item = new Record();
				item.setTitle(result.getAllPoi().get(i).name);
				// Record fields are reused for map data: url holds the address, tag and note hold
				// the latitude and longitude, and imageUrl holds the phone number.
				item.setUrl(result.getAllPoi().get(i).address);
				item.setTag(String.valueOf(result.getAllPoi().get(i).location.latitude));
				item.setNote(String.valueOf(result.getAllPoi().get(i).location.longitude));
				item.setImageUrl(result.getAllPoi().get(i).phoneNum);
				activity.restaurants.add(item);
			}
		}
		
		activity.resType = "1";
		// The search object is destroyed after a single result, so SearchResultHandler creates a
		// new one for each fallback search.
		activity.poiSearch.destroy();
		
		Message msg= new Message();
		msg.what=3;
		activity.handler.sendMessage(msg);
	}

	@Override
	public final void onGetPoiDetailResult(PoiDetailResult result) {
		
	}
}
