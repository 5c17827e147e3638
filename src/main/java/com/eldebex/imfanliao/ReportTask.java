/*
 * Reports the activity off the main thread by sending operation '3' for the current user. It then
 * posts code 3 to infoHandler if result_flag is '0' and 4 otherwise.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONObject;

final class ReportTask implements Runnable {

	final DinnerPartyDetail activity;

	ReportTask(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void run() {
		try {
			JSONObject json = new JSONObject(ApiClient.getInstance().addActivityOperate(
					activity.userId, String.valueOf(activity.activityInfo.getUserId()), "3"))
					.optJSONObject("Response");
			String resultFlag = json.optString("result_flag");
			Message operateMessage = this.activity.infoHandler.obtainMessage();
			if (resultFlag.equals("0")) {
				operateMessage.what = 3;
			} else {
				operateMessage.what = 4;
			}
			activity.infoHandler.sendMessage(operateMessage);
		} catch (Exception e) {
			// An exception, such as a reply without a Response object, also posts 4, so the screen
			// still receives a failure code.
			e.printStackTrace();
			activity.infoHandler.sendEmptyMessage(4);
		}
	}
}
