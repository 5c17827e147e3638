/*
 * Sends the publish request through ApiClient on a background thread and posts the result to the
 * activity's handler. It sends what = 1 when Response.result_flag is "0" and what = 2 for any
 * other flag.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONObject;

final class PublishSubmitRunnable implements Runnable {
	final PublishActivity activity;

	PublishSubmitRunnable(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			ApiClient apiClient = ApiClient.getInstance();
			String ret = apiClient.addActivity(activity.userId,
					activity.titleText, activity.typeText,
					activity.targetTypeText, activity.peopleNumText,
					activity.customTypeText, activity.visibleRangeText,
					activity.resourceId, activity.resType, activity.dateTimeText,
					activity.remarkText);
			System.out.println("hhhh" + ret);
			JSONObject jsonobject = (new JSONObject(ret))
					.optJSONObject("Response");
			String rsult_flag = jsonobject.optString("result_flag");
			Message msg = activity.handler.obtainMessage();
			if (rsult_flag.equals("0")) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
}
