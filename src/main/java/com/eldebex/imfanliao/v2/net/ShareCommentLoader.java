/*
 * Runs on its own thread: it fetches a comment list from one URL through ApiClient, turns the JSON
 * into ShareComment objects and posts the list to the caller's Handler. The Handler is given by
 * the constructor, and the list reaches it only after start() has run the request and parse on
 * this thread. A request type other than 10000, 10016 or 10018 does the fetch and parse but sends
 * no message.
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
import com.eldebex.imfanliao.v2.model.ShareComment;

public final class ShareCommentLoader extends Thread{
	private int requestType;
	private String requestUrl;
	private Handler handler;
	private List comments;
	
	public ShareCommentLoader(Handler handler, int requestType, String requestUrl){
		this.handler = handler;
		this.requestType = requestType;
		this.requestUrl = requestUrl;
	}
	
	/**
	 * Always replaces comments with a new list first, so a null response gives an empty list. A
	 * JSONException stops the loop but keeps the comments already added; for example, a bad third
	 * entry leaves two.
	 */
	private void parseComments(String ret){
		comments = new ArrayList();
		
		try{
			if(ret != null){
				JSONObject json = new JSONObject(ret);
				JSONObject responseJson = json.getJSONObject("Response");
				JSONArray commentArray = responseJson.getJSONArray("share_comment_list");
	
				for(int i=0;i<commentArray.length();i++){
					JSONObject commentJson = commentArray.getJSONObject(i);

					ShareComment shareComment = new ShareComment();
					shareComment.setId(commentJson.getString("id"));
					shareComment.setUserId(commentJson.getString("user_id"));
					shareComment.setAvatar(commentJson.getString("avatar"));
					shareComment.setNickName(commentJson.getString("nick_name"));
					shareComment.setReplyPics(commentJson.getString("reply_pics"));
					shareComment.setContent(commentJson.getString("content"));
					shareComment.setCreateTime(commentJson.getString("create_time"));

					comments.add(shareComment);
				}
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
	}
	

	@Override
	public final void run() {
		super.run();
		
		try{
			ApiClient apiClient = ApiClient.getInstance();
			String ret = ApiClient.requestApi(requestUrl);
			System.out.println("ret---->"+ret);
			
			parseComments(ret);
			
			// the reply message code is the request code plus one
			if(this.requestType == 10000){
				// The list object itself goes out as Message.obj, so the receiver sees this
				// thread's comments list.
				Message msg = this.handler.obtainMessage(10001, comments);
				handler.sendMessage(msg);
			}else if(this.requestType == 10016){
				Message msg = this.handler.obtainMessage(10017, comments);
				handler.sendMessage(msg);
			}else if(this.requestType == 10018){
				Message msg = this.handler.obtainMessage(10019, comments);
				handler.sendMessage(msg);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
