/*
 * Fetches a list of shares on a background thread, parses each share with its nested comments into
 * Trends and TrendsComment objects, and posts the result to the Handler passed in. run() calls the
 * request, then parseShareList, then sends one message whose what-code is picked from the request
 * type. The parsed list is kept in shareList and also handed out as the message object. Request
 * types other than 10000, 10002 and 10004 send nothing.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.Trends;
import com.eldebex.imfanliao.v2.model.TrendsComment;

public final class ShareListLoader extends Thread {
	private int requestType;
	private String requestUrl;
	private Handler handler;
	private List shareList;

	public ShareListLoader(Handler handler, int requestType, String requestUrl) {
		this.handler = handler;
		this.requestType = requestType;
		this.requestUrl = requestUrl;
	}

	/**
	 * Static and does not touch shareList; it returns a new list. Null input returns an empty
	 * list. Each share is added only after its comments parse, so a JSONException keeps the shares
	 * completed before it and drops the failing one and every share after it.
	 */
	private static List parseShareList(String ret) {
		List lstShare = new ArrayList();

		try {
			if (ret != null) {
				JSONObject json = new JSONObject(ret);
				JSONObject responseJson = json.getJSONObject("Response");
				JSONArray shareArray = responseJson
						.getJSONArray("canUserShare_list");

				// getString throws for a missing key, so every share needs all of these fields or
				// parsing stops here.
				for (int i = 0; i < shareArray.length(); i++) {
					Trends canUserShare = new Trends();
					JSONObject shareJson = shareArray.getJSONObject(i);

					canUserShare.setId(shareJson.getString("id"));
					canUserShare.setUserId(shareJson.getString("user_id"));
					canUserShare.setAvatar(shareJson.getString("avatar"));
					canUserShare.setNickName(shareJson.getString("nick_name"));
					canUserShare
							.setInfoType(shareJson.getString("share_infotype"));
					canUserShare
							.setContent(shareJson.getString("share_content"));
					canUserShare.setPics(shareJson.getString("share_pics"));
					canUserShare.setUrl(shareJson.getString("share_url"));
					canUserShare
							.setShareTime(shareJson.getString("share_time"));
					canUserShare
							.setUpdateTime(shareJson.getString("update_time"));
					canUserShare.setStatus(shareJson.getString("status"));
					canUserShare
							.setLikeUsers(shareJson.getString("like_users"));
					canUserShare.setCommentNum(shareJson
							.getString("comment_num"));
					canUserShare.setIsLike(shareJson.getString("isLike"));

					// Each share must hold a comments_list array; an empty array gives the share
					// an empty comment list, while a missing one throws and ends the whole parse.
					JSONArray canUserShareArray = shareJson
							.getJSONArray("comments_list");
					ArrayList arrTrendsComment = new ArrayList();

					for (int j = 0; j < canUserShareArray.length(); j++) {
						TrendsComment tc = new TrendsComment();
						JSONObject commentJson = canUserShareArray
								.getJSONObject(j);

						tc.setCommentId(commentJson.getString("comment_id"));
						tc.setCommentUserId(commentJson
								.getString("comment_user_id"));
						tc.setNickName(commentJson.getString("nick_name"));
						tc.setCommentReplyCommentId(commentJson
								.getString("comment_reply_comment_id"));
						tc.setCommentContent(commentJson
								.getString("comment_content"));
						tc.setCommentCreateTime(commentJson
								.getString("comment_create_time"));
						tc.setCommentStatus(commentJson
								.getString("comment_status"));
						tc.setCommentReplyNickName(commentJson
								.getString("comment_reply_nick_name"));

						arrTrendsComment.add(tc);
					}

					// The nested comments are attached before the share is added, so a share in
					// the list always carries its complete comment list.
					canUserShare.setCommentsList(arrTrendsComment);

					lstShare.add(canUserShare);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return lstShare;
	}

	@Override
	public final void run() {
		super.run();

		try {
			ApiClient apiClient = ApiClient.getInstance();

			String ret = ApiClient.requestApi(requestUrl);
			System.out.println("ret----->" + ret);

			// shareList is set before the message goes out; for example, request type 10002 sends
			// code 10003 with this same list.
			shareList = parseShareList(ret);

			// the reply message code is the request code plus one
			if (this.requestType == 10000) {
				Message msg = this.handler.obtainMessage(
						10001, shareList);
				handler.sendMessage(msg);
			} else if (this.requestType == 10002) {
				Message msg = this.handler.obtainMessage(
						10003, shareList);
				handler.sendMessage(msg);
			} else if (this.requestType == 10004) {
				Message msg = this.handler.obtainMessage(
						10005, shareList);
				handler.sendMessage(msg);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
