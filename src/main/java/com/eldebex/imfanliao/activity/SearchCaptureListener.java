/*
 * Opens the QR code capture screen from the search screen's QR button, with an explicit intent and
 * no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

/** 点击二维码按钮事件 */
final class SearchCaptureListener implements View.OnClickListener {
	/** 搜索Activity */
	final SearchActivity searchActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	SearchCaptureListener(SearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		// 跳转到二维码界面
		Intent intent = new Intent();
		// Explicit target class, so no intent resolution is involved.
		intent.setClass(searchActivity, CaptureActivity.class);
		searchActivity.startActivity(intent);
	}
}
