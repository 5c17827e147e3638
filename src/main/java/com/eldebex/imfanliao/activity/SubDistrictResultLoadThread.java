/*
 * Runs the first-page load after a sub-district choice. It reaches AroundResActivity through the
 * sub-district listener and that listener's parent district listener. It resets pageNumber to 1
 * and resultList to empty, then calls loadRestaurants with the area, sub-area, distance, price,
 * sort, btype and location fields. It then posts message 2 to uiHandler, as the other filter
 * threads do.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class SubDistrictResultLoadThread extends Thread{
	final SubDistrictItemClickListener listener;
	
	SubDistrictResultLoadThread(final SubDistrictItemClickListener listener){
		this.listener=listener;
	}
	
	@Override
	public final void run() {		
		listener.listener.activity.pageNumber = 1;
		listener.listener.activity.resultList = new ArrayList<>();
		listener.listener.activity.loadRestaurants(listener.listener.activity.areaFilter,
				listener.listener.activity.subAreaFilter, listener.listener.activity.distanceFilter,
				listener.listener.activity.minPriceFilter,listener.listener.activity.maxPriceFilter,listener.listener.activity.orderBy, 
				listener.listener.activity.ascending, listener.listener.activity.btype, 
				listener.listener.activity.pageNumber, String.valueOf(listener.listener.activity.latitude),String.valueOf(listener.listener.activity.longitude));
		Message msg=new Message();
		msg.what=2;
		listener.listener.activity.uiHandler.sendMessage(msg);
	}
}
