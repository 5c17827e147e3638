/*
 * Runs two independent requests off the main thread, each in its own try so that a failure in the
 * first still lets the second run. First it fetches the current comment page (ten per page, static
 * pageIndex) and posts it to infoHandler as code 8, with the parsed Attributes under 'comments'.
 * Then it records an activity operation of type '4' for the user and posts 1 if result_flag is
 * '0', else 2.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.Attribute;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class DinnerPartyDataLoader implements Runnable {

	final DinnerPartyDetail activity;

	DinnerPartyDataLoader(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void run() {
		try {
			String response = ApiClient.getInstance().searchActivityComments(
					String.valueOf(activity.activityInfo.getUserId()), "10",
					DinnerPartyDetail.pageIndex);
			System.out.println("hhhhh" + response);
			JSONObject json = new JSONObject(response)
					.optJSONObject("Response");
			JSONArray commentArray = json.optJSONArray("activity_comment_list");
			ArrayList commentList = new ArrayList();
			for (int j = 0; j < commentArray.length(); j++) {
				JSONObject comment = commentArray.optJSONObject(j);
				Attribute commend = new Attribute();
				commend.setName(comment.optString("nick_name"));
				commend.setCode(comment.optString("content"));
				commend.setType(comment.optString("create_time"));
				commend.setValue(comment.optString("avatar"));
				commend.setNote(comment.optString("user_id"));
				commentList.add(commend);
			}
			Message dataMessage = activity.infoHandler.obtainMessage();
			dataMessage.what = 8;
			Bundle dataBundle = new Bundle();
			dataBundle.putParcelableArrayList("comments", commentList);
			dataMessage.setData(dataBundle);
			activity.infoHandler.sendMessage(dataMessage);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// If this request throws, no code is posted at all.
		try {
			JSONObject json = new JSONObject(ApiClient.getInstance().addActivityOperate(
					activity.userId, String.valueOf(activity.activityInfo.getUserId()), "4"))
					.optJSONObject("Response");
			String resultFlag = json.optString("result_flag");
			Message operateMessage = activity.infoHandler.obtainMessage();
			// A missing result_flag reads as an empty string and so counts as failure, code 2.
			if (resultFlag.equals("0")) {
				operateMessage.what = 1;
			} else {
				operateMessage.what = 2;
			}
			activity.infoHandler.sendMessage(operateMessage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
