/*
 * Runnable that rebuilds the search list: it fills the loading images, binds a new adapter over
 * results and then stops the list's loading state.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.AroundAdapter;

/** 列表更新 */
final class SearchUpdateRunnable implements Runnable {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchUpdateRunnable(SearchActivity activity) {
		searchActivity = activity;
	}

	public final void run() {
		// Runs before the adapter is created, so the images are in place when the new adapter is
		// built.
		searchActivity.fillLoadingImages();
		searchActivity.resultAdapter = new AroundAdapter(searchActivity,
				searchActivity.results);
		searchActivity.resultListView.setAdapter(searchActivity.resultAdapter);
		SearchActivity.stopListLoading(searchActivity);
	}
}
