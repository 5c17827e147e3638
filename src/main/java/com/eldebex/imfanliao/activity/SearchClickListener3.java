/*
 * Reads the keyword on a search tap, hides the keyboard, rejects an empty keyword with a toast,
 * and otherwise resets paging and starts the keyword query thread.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

/** 输入关键字后单击搜索 */
final class SearchClickListener3 implements View.OnClickListener {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchClickListener3(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		// The raw text is stored untrimmed, so a keyword made only of spaces passes the empty
		// check below.
		searchActivity.searchString = searchActivity.searchEdit.getText()
				.toString();
		// Runs before the check, so the keyboard hides even when the search is refused.
		searchActivity.hideKeyboard();

		if (searchActivity.searchString.equals("")) {
			// 搜索关键字为空则无法进行搜索
			Toast.makeText(searchActivity, "请输入餐馆名称", Toast.LENGTH_LONG).show();
			return;
		}

		// 新关键字从第一页开始
		SearchActivity.resetPage(searchActivity);
		new SearchQueryThread(this).start();
	}
}
