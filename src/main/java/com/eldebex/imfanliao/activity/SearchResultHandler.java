/*
 * Applies finished search work on the UI thread. Message 1 builds a new adapter over results,
 * message 2 only notifies the current adapter, and both stop the list's loading state.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.AroundAdapter;

/** 搜索结果处理 */
final class SearchResultHandler extends Handler {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchResultHandler(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		// Sent after a fresh search; results has been replaced, so a new adapter is needed to show
		// the new list.
		if (paramMessage.what == 1) {
			// 搜索完成
			if (searchActivity.results.size() == 0) {
				Toast.makeText(searchActivity, "没有搜索结果", Toast.LENGTH_LONG)
						.show();
			}
			searchActivity.resultAdapter = new AroundAdapter(searchActivity,
					searchActivity.results);
			searchActivity.resultListView
					.setAdapter(searchActivity.resultAdapter);
			searchActivity.resultAdapter.notifyDataSetChanged();
			SearchActivity.stopListLoading(searchActivity);
			return;
		}

		// Needs resultAdapter from an earlier message 1 or from SearchUpdateRunnable; any other
		// message value is ignored.
		if (paramMessage.what == 2) {
			// 加载完成
			searchActivity.resultAdapter.notifyDataSetChanged();
			SearchActivity.stopListLoading(searchActivity);
		}
	}
}
