package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

/** 定位后搜索线程 */
final class SearchLocationThread extends Thread {
	/** 定位监听器 */
	final SearchLocationListener locationListener;

	/**
	 * 构造方法
	 * 
	 * @param myLocationListenner
	 *            定位监听器
	 */
	SearchLocationThread(SearchLocationListener myLocationListenner) {
		locationListener = myLocationListenner;
	}

	public final void run() {
		// After a location fix the search starts again at page 1 with the trimmed keyword, in a new
		// list so the shown adapter's list stays as it is, and message 1 rebuilds the list.
		locationListener.activity.results = new ArrayList();
		locationListener.activity.loadSearchResults(
				locationListener.activity.searchString.trim(), 1, ""
						+ locationListener.activity.latitude, ""
						+ locationListener.activity.longitude);
		Message msg = new Message();
		msg.what = 1;
		locationListener.activity.handler.sendMessage(msg);
	}
}
