/*
 * Closes the dialog it was built with when the bound view is tapped.
 */
package com.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class StartDismissListener implements View.OnClickListener {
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
	StartDismissListener(StartActivity activity, Dialog popDialog) {
		// The activity is stored here, but onClick uses only the dialog.
		startActivity = activity;
		this.dialog = popDialog;
	}

	@Override
	public final void onClick(View v) {
		// 点击对话框消失按钮事件
		dialog.dismiss();
	}
}
