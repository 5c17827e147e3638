/*
 * Enrolls the current user off the main thread by sending operation '1' for the activity. It posts
 * code 5 to infoHandler when result_flag is '0' and code 6 otherwise. On success it first sends a
 * notice to the user named by activityInfo.getNickName, built from the user's nick name and the
 * getBirthday text.
 */
package com.eldebex.imfanliao;

import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONObject;

final class EnrollTask implements Runnable {

	final DinnerPartyDetail activity;

	EnrollTask(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void run() {
		try {
			JSONObject json = new JSONObject(ApiClient.getInstance().addActivityOperate(
					activity.userId, String.valueOf(activity.activityInfo.getUserId()), "1"))
					.optJSONObject("Response");
			String resultFlag = json.optString("result_flag");
			Message operateMessage = activity.infoHandler.obtainMessage();
			if (resultFlag.equals("0")) {
				// notify the organizer about the new participant
				ApiClient.getInstance().sendMessage(
						activity.userId,
						activity.activityInfo.getNickName(),
						this.activity.nickName + "报名了您的活动" + this.activity.activityInfo.getBirthday()
								+ "!");
				operateMessage.what = 5;
			} else {
				operateMessage.what = 6;
			}
			activity.infoHandler.sendMessage(operateMessage);
		} catch (Exception e) {
			// Any exception posts 6, including one thrown by the notice call after a '0' flag.
			e.printStackTrace();
			activity.infoHandler.sendEmptyMessage(6);
		}
	}
}
