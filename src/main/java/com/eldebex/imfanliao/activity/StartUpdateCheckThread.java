/*
 * Checks for an update off the UI thread. It records the installed version name, fetches the
 * update reply and parses Response.app_update_list into StartActivity's latestVersion,
 * updateDescription and apkUrl, then reads result_flag. It always finishes by sending message 0 to
 * versionHandler, and StartVersionHandler decides from updateResultFlag and the two version names
 * whether to show the dialog or restart.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/** 检测版本异步请求 */
final class StartUpdateCheckThread extends Thread {
	/** 点击对话框按钮事件 */
	final StartUpdateClickListener clickListener;

	/**
	 * 构造方法
	 * 
	 * @param listener
	 *            点击对话框按钮事件
	 */
	StartUpdateCheckThread(StartUpdateClickListener listener) {
		clickListener = listener;
	}

	public final void run() {
		ApiClient.getInstance();

		try {
			clickListener.startActivity.installedVersion = clickListener.startActivity
					.getAppVersionName();
			// 获取版本更新接口的返回结果
			clickListener.startActivity.updateReply = ApiClient.getAppUpdate();
			// A null response leaves updateResultFlag unchanged and nothing is parsed.
			if (clickListener.startActivity.updateReply != null) {
				// 应用版本更新
				JSONObject localJSONObject1 = new JSONObject(
						clickListener.startActivity.updateReply)
						.getJSONObject("Response");
				JSONArray localJSONArray = localJSONObject1
						.getJSONArray("app_update_list");
				// Each entry overwrites the same three fields, so only the last entry counts, and
				// an empty array leaves them unchanged.
				for (int i = 0; i < localJSONArray.length(); i++) {
					JSONObject localJSONObject2 = localJSONArray
							.getJSONObject(i);
					clickListener.startActivity.latestVersion = localJSONObject2
							.getString("app_version");
					clickListener.startActivity.updateDescription = localJSONObject2
							.getString("app_drpt");
					clickListener.startActivity.apkUrl = localJSONObject2
							.getString("app_url");
				}
				// A missing key makes the parser throw, which the catch below turns into flag 1.
				clickListener.startActivity.updateResultFlag = localJSONObject1
						.getInt("result_flag");
				Log.v("result", "" + clickListener.startActivity.updateResultFlag);
			}
		} catch (Exception localException) {
			localException.printStackTrace();
			// Any failure sets updateResultFlag to 1, which the version handler treats as no update and
			// restarts. Message 0 is still sent.
			clickListener.startActivity.updateResultFlag = 1;
		}

		// 给handler发送消息更新版本
		Message msg = new Message();
		msg.what = 0;
		clickListener.startActivity.versionHandler.sendMessage(msg);
	}
}
