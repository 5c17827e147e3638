/*
 * Fetches, off the main thread, the comment page named by the static pageIndex (ten per page) and
 * posts it to the activity's commentHandler with code 3, which replaces the shown list rather than
 * extending it. Parsing matches CommentLoadMoreTask field for field; only the message code
 * differs. On a pull refresh, PullRefreshListener sets pageIndex to 1 before starting a loader
 * thread.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.Attribute;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentRefreshTask implements Runnable {

	final DinnerPartyDetail activity;

	CommentRefreshTask(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void run() {
		try {
			JSONObject json = new JSONObject(ApiClient.getInstance().searchActivityComments(
					String.valueOf(activity.activityInfo.getUserId()), "10",
					DinnerPartyDetail.pageIndex))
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
			Message dataMessage = activity.commentHandler.obtainMessage();
			Bundle dataBundle = new Bundle();
			dataBundle.putParcelableArrayList("comments", commentList);
			dataMessage.setData(dataBundle);
			dataMessage.what = 3;
			activity.commentHandler.sendMessage(dataMessage);
		} catch (Exception e) {
			// On any failure nothing is posted, so the list keeps its previous contents.
			e.printStackTrace();
		}
	}
}
