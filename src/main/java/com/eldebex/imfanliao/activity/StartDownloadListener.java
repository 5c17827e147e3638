/*
 * Handles the download button in the new-version dialog by closing the dialog and opening apkUrl
 * with a view intent.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** 点击下载按钮事件 */
final class StartDownloadListener implements DialogInterface.OnClickListener {
	final StartVersionHandler versionHandler;

	/**
	 * 构造方法
	 * 
	 * @param startVersionHandler
	 *            版本更新
	 */
	StartDownloadListener(StartVersionHandler startVersionHandler) {
		versionHandler = startVersionHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.cancel();
		String apkUrl = versionHandler.startActivity.apkUrl;
		Intent intent = new Intent("android.intent.action.VIEW");
		// apkUrl is filled by StartUpdateCheckThread from the last entry's app_url, and the system
		// picks the app that opens it.
		intent.setData(Uri.parse(apkUrl));
		versionHandler.startActivity.startActivity(intent);
	}
}
