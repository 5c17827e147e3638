/*
 * Handles the update button in a dialog. It closes the dialog, then starts the version check when
 * the network is connected or clears tasks and restarts when it is not.
 */
package com.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

import com.eldebex.imfanliao.common.ActivityHelper;
import com.eldebex.imfanliao.util.NetworkUtil;

final class StartUpdateClickListener implements View.OnClickListener {
	final StartActivity startActivity;
	/** 对话框 */
	private final Dialog dialog;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 * @param popDialog
	 *            对话框
	 */
	StartUpdateClickListener(StartActivity activity, Dialog popDialog) {
		startActivity = activity;
		this.dialog = popDialog;
	}

	@Override
	public final void onClick(View v) {
		// 关闭对话框
		dialog.dismiss();
		// Without a network no request is made, and the app restarts directly.
		if (NetworkUtil.isNetworkConnected(startActivity)) {
			// 网络可用
			new StartUpdateCheckThread(this).start();// 检测版本异步请求
		} else {
			// 网络不可用
			ActivityHelper.clearTasks();
			ActivityHelper.restartApp(startActivity);
		}
	}
}
