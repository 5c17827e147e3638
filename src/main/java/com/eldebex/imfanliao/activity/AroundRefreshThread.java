/*
 * Loads the next page of restaurants in the background with the home list's current filters, sort
 * order and location, then sends message 3 to the activity's UI handler so the screen can update
 * from the UI thread.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

/** 刷新线程 */
final class AroundRefreshThread extends Thread {
	/** 饭聊首页餐馆列表数据类 */
	final AroundActivity aroundActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            饭聊Activity
	 */
	AroundRefreshThread(AroundActivity activity) {
		aroundActivity = activity;
	}

	public final void run() {
		// The page counter goes up before the load, so the request asks for the following page;
		// for example, page 1 becomes 2. The increment is kept whatever the load brings back.
		aroundActivity.currentPage++;

		// 加载下一页
		aroundActivity.loadRestaurants(aroundActivity.areaFilter,
				aroundActivity.subAreaFilter, aroundActivity.distanceFilter,
				aroundActivity.minPriceFilter, aroundActivity.maxPriceFilter,
				aroundActivity.orderBy, aroundActivity.ascending,
				aroundActivity.resourceType, aroundActivity.currentPage,
				String.valueOf(aroundActivity.latitude),
				String.valueOf(aroundActivity.longitude));
		Message msg = new Message();
		// Message 3 marks a finished next-page load for the UI handler.
		msg.what = 3;
		aroundActivity.uiHandler.sendMessage(msg);
	}
}
