/*
 * Opens the restaurant info screen for the tapped search result, passing its code as rest_id along
 * with the current latitude and longitude as strings.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Record;

/** 点击列表item事件 */
final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param mySearchActivity
	 *            Activity
	 */
	SearchItemClickListener(SearchActivity mySearchActivity) {
		searchActivity = mySearchActivity;
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long arg4) {
		// 跳转到相应餐馆信息界面
		int i = paramInt - 1;
		Intent intent = new Intent();
		intent.putExtra("rest_id", ((Record) searchActivity.results.get(i))
				.getCode());
		// Joining with an empty string turns the coordinates into text, which is the form the
		// extras are sent in.
		intent.putExtra("locallat", searchActivity.latitude + "");
		intent.putExtra("locallon", searchActivity.longitude + "");
		Log.v("rest_id",
				"aaaaa" + ((Record) searchActivity.results.get(i)).getCode());
		intent.setClass(searchActivity, RestInfo.class);
		searchActivity.startActivity(intent);
	}
}
