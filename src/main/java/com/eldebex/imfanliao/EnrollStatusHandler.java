/*
 * Sets the enroll button from an enrollment-status reply. Only code 1 is handled, and its obj must
 * be the raw JSON string. The first entry of Response.can_activity_list decides the state; if any
 * level is missing, the handler returns and the button stays as it was.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EnrollStatusHandler extends Handler {

	final DinnerPartyDetail activity;

	EnrollStatusHandler(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			String result = (String) msg.obj;
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONObject json = jsonObject.optJSONObject("Response");
				JSONArray activityArray = json == null ? null : json.optJSONArray("can_activity_list");
				JSONObject activityJson = activityArray == null ? null : activityArray.optJSONObject(0);
				if (activityJson == null) {
					return;
				}
				String isEnroll = activityJson.optString("isEnroll");
				// Example: isEnroll '0' makes the button clickable, with the activity as its click
				// listener. A missing key reads as '' and, like any other value, shows 已报名 without
				// a listener being set here.
				if (isEnroll.equals("0")) {
					this.activity.enterForText
							.setOnClickListener(this.activity);
					this.activity.enterForText.setText("报名");
					this.activity.enterForText
							.setBackgroundResource(R.drawable.btn_back);
				} else {
					this.activity.enterForText.setText("已报名");
					this.activity.enterForText
							.setBackgroundResource(R.drawable.alreadytakepartin);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
