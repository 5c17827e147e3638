/*
 * Fetches the next result page with the current filters. pageNumber is incremented before the
 * call, for example from 1 to 2, and resultList is left as it is. It then sends message 3 to
 * uiHandler instead of the message 2 that first-page loads send.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class LoadMoreThread extends Thread {
	final AroundResActivity activity;
	
	LoadMoreThread(final AroundResActivity activity){
		this.activity=activity;
	}
	
	@Override
	public final void run() {
		activity.pageNumber += 1;
		activity.loadRestaurants(activity.areaFilter, activity.subAreaFilter, activity.distanceFilter, 
				activity.minPriceFilter, activity.maxPriceFilter, activity.orderBy, activity.ascending, activity.btype, 
				activity.pageNumber, String.valueOf(activity.latitude),String.valueOf(activity.longitude));
		Message msg=new Message();
		msg.what=3;
		activity.uiHandler.sendMessage(msg);
	}
}
