/*
 * Fetches another page of search results in the background for the current keyword and pageIndex,
 * then sends message 2 so the handler refreshes the list that is already shown.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

/** 下一页处理线程 */
final class SearchRequestThread extends Thread {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchRequestThread(SearchActivity activity) {
		searchActivity = activity;
	}

	public final void run() {
		// Unlike a new keyword search, results is not replaced here, and message 2 only notifies
		// the existing adapter.
		searchActivity.loadSearchResults(searchActivity.searchString,
				searchActivity.pageIndex, "" + searchActivity.latitude, ""
						+ searchActivity.longitude);
		Message msg = new Message();
		msg.what = 2;
		searchActivity.handler.sendMessage(msg);
	}
}
