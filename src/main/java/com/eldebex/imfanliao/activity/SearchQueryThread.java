package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

/** 根据关键字搜索线程 */
final class SearchQueryThread extends Thread {
	/** 输入关键字后单击搜索 */
	final SearchClickListener3 searchListener;

	/**
	 * 构造方法
	 * 
	 * @param clickListener
	 *            输入关键字后单击搜索
	 */
	SearchQueryThread(SearchClickListener3 clickListener) {
		searchListener = clickListener;
	}

	public final void run() {
		// A new list, so a new keyword never mixes with old rows and the shown adapter's list stays
		// as it is until message 1 rebuilds it. The click listener has reset pageIndex to the first
		// page.
		searchListener.searchActivity.results = new ArrayList();
		searchListener.searchActivity.loadSearchResults(
				searchListener.searchActivity.searchString,
				searchListener.searchActivity.pageIndex, ""
						+ searchListener.searchActivity.latitude, ""
						+ searchListener.searchActivity.longitude);
		Message msg = new Message();
		msg.what = 1;
		// Message 1 makes the handler rebuild the adapter.
		searchListener.searchActivity.handler.sendMessage(msg);
	}
}
