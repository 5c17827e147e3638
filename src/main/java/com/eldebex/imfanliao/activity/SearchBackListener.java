/*
 * Closes the search screen when the back button is tapped, so the user returns to whatever screen
 * opened it.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

/** 点击后退按钮事件 */
final class SearchBackListener implements View.OnClickListener {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchBackListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		searchActivity.finish();
	}
}
