/*
 * Handles the cancel button in the new-version dialog by closing the dialog and then restarting
 * the app the same way as when no update is found.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.common.ActivityHelper;

/** 点击取消按钮事件 */
final class StartCancelListener implements DialogInterface.OnClickListener {
	final StartVersionHandler versionHandler;

	/**
	 * 构造方法
	 * 
	 * @param startVersionHandler
	 *            版本更新
	 */
	StartCancelListener(StartVersionHandler startVersionHandler) {
		versionHandler = startVersionHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		// The dialog is cancelled first, and then all tasks are cleared before the restart.
		paramDialogInterface.cancel();
		ActivityHelper.clearTasks();
		ActivityHelper.restartApp(versionHandler.startActivity);
	}
}
