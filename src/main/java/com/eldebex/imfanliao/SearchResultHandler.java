/*
 * Receives search messages from the worker threads and updates the search screen. Message 1
 * installs a fresh adapter over the restaurant list; when the list is empty it first starts a city
 * map search, whose listener later posts 3. Message 4 carries a HashMap and, when result_flag is
 * "0", returns the added restaurant to the caller. Every other code, including 2 and 3, shows the
 * results or an empty-result toast, and both list paths end with finishLoading.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.HashMap;

final class SearchResultHandler extends Handler {
	final ShareSearchActivity activity;
	
	SearchResultHandler(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if(msg.what == 1) {
			if(activity.restaurants.size() == 0) {
				// nothing found on the server, fall back to a Baidu POI search in the city
				activity.poiSearch = PoiSearch.newInstance();
				activity.poiSearch.setOnGetPoiSearchResultListener(activity.poiListener);
				// The city search asks for page 0 with 50 results per page, which matches the
				// 50-result cap in PoiResultListener.
				PoiCitySearchOption option = new PoiCitySearchOption().city(activity.city).keyword(activity.resNameEdit.getText().toString()).pageCapacity(50).pageNum(0);
				activity.poiSearch.searchInCity(option);
				
				activity.adapter = new PoiListAdapter(activity, activity, activity.restaurants);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter = new PoiListAdapter(activity, activity, activity.restaurants);
				activity.listView.setAdapter(activity.adapter);
			}
			
			ShareSearchActivity.finishLoading(activity);
		} else if(msg.what == 4) {
			HashMap addResult = (HashMap)msg.obj;
			// A flag other than "0" leaves the screen open and shows nothing.
			if(((String)addResult.get("result_flag")).equals("0")) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("res_name", (String)addResult.get("resname"));
				bundle.putString("res_type", "1");
				bundle.putString("res_id", (String)addResult.get("id"));
				
				intent.putExtras(bundle);
				activity.setResult( 1, intent );
				activity.finish();
			}
		} else {
			if(activity.restaurants.size() == 0) {
				Toast toast = Toast.makeText(activity, "没有搜索结果", Toast.LENGTH_LONG);
				toast.show();
			} else {
				activity.adapter = new PoiListAdapter(activity, activity, activity.restaurants);
				activity.listView.setAdapter(activity.adapter);
			}

			ShareSearchActivity.finishLoading(activity);
		}
	}
}
