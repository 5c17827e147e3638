package com.eldebex.imfanliao.common;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.eldebex.imfanliao.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/** 下载应用更新的线程 */
final class UpdateDownloadThread extends Thread {
	final Context context;

	UpdateDownloadThread(Context context) {
		this.context = context;
	}

	public final void run() {
		ApiClient.getInstance();

		try {
			String result = ApiClient.getAppUpdate();
			String apkUrl = null;
			if (result != null) {
				JSONArray list = new JSONObject(result).getJSONObject("Response")
						.getJSONArray("app_update_list");
				// As in the update checks, the last entry wins.
				for (int i = 0; i < list.length(); i++) {
					apkUrl = list.getJSONObject(i).getString("app_url");
				}
			}
			if (apkUrl == null || apkUrl.equals("")) {
				Log.v("update", "no app_url");
				return;
			}
			// 交给系统下载，完成后点通知安装
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
			request.setMimeType("application/vnd.android.package-archive");
			request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
					apkUrl.substring(apkUrl.lastIndexOf("/") + 1));
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
