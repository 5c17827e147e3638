/*
 * Handles the reserve button on the restaurant screen. A logged-in user gets a background submit
 * thread, and anyone else sees a toast and is sent to the login screen.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/** 点击“预订”按钮事件 */
final class RestInfoOrderListener implements View.OnClickListener {
	/** 餐馆信息界面 */
	final RestInfo restInfo;

	/**
	 * 构造方法
	 * 
	 * @param myctivity
	 *            餐馆信息界面
	 */
	RestInfoOrderListener(RestInfo myctivity) {
		restInfo = myctivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		// Counts as logged in only when both username and userId are non-null; if either is null,
		// the user goes to login.
		if ((restInfo.username != null) && (restInfo.userId != null)) {
			// 已登录
			// 提交预订
			new RestInfoSubmitThread(this).start();
			return;
		}

		// 未登录
		// 跳转到登录界面
		Toast.makeText(restInfo, "请先登录", Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		intent.setClass(restInfo, LoginActivity.class);
		restInfo.startActivity(intent);
	}
}
