package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.common.ActivityHelper;

/** 版本更新 */
final class StartVersionHandler extends Handler {
	final StartActivity startActivity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            Activity
	 */
	StartVersionHandler(StartActivity activity) {
		startActivity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			// A dialog appears only when updateResultFlag is 0 and the version names differ; any difference
			// counts, not only a newer one. Every other case clears tasks and restarts.
			if (this.startActivity.updateResultFlag == 0) {
				if (!startActivity.installedVersion
						.equals(startActivity.latestVersion)) {
					// 已有新版本
					AlertDialog.Builder builder = new AlertDialog.Builder(
							startActivity);
					builder.setTitle("检测到新版本");
					builder.setMessage(startActivity.updateDescription);
					// 点击取消按钮事件
					builder.setNegativeButton("取消", new StartCancelListener(this));
					// 点击下载按钮事件
					builder.setPositiveButton("下载", new StartDownloadListener(this));
					builder.create();
					builder.show();
				} else {
					ActivityHelper.clearTasks();
					ActivityHelper.restartApp(startActivity);
				}
			} else {
				ActivityHelper.clearTasks();
				ActivityHelper.restartApp(startActivity);
			}
		}
	}
}
