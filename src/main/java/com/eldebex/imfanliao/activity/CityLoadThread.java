/*
 * Loads the first result page after a city change on a background thread. It resets pageNumber to
 * 1 and resultList to an empty list, then calls loadRestaurants with the filters
 * CityItemClickListener just set and with latitude and longitude as strings. Finally it posts
 * message 2 to uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class CityLoadThread extends Thread {
	
	final CityItemClickListener listener;
	
	CityLoadThread(final CityItemClickListener listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {
		listener.activity.pageNumber = 1;
		listener.activity.resultList = new ArrayList<>();
		listener.activity.loadRestaurants(listener.activity.areaFilter,listener.activity.subAreaFilter,listener.activity.distanceFilter,
				listener.activity.minPriceFilter,listener.activity.maxPriceFilter,listener.activity.orderBy,
				listener.activity.ascending, listener.activity.btype,
				listener.activity.pageNumber, String.valueOf(listener.activity.latitude),String.valueOf(listener.activity.longitude));			
		Message msg=new Message();
		msg.what=2;
		listener.activity.uiHandler.sendMessage(msg);
	}
}
