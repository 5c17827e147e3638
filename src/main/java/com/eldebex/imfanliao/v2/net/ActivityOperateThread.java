/*
 * Fetches one page of operate records for an activity on a worker thread and turns each array
 * entry into a ShareBrief. Each one is appended to the shared static takepartinmanger.cachedItems
 * list. The Handler then gets an empty message: what = 1 after the page is added, what = 2 for a
 * null response or any exception. Results reach the screen only through that shared list, because
 * the message carries no payload.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.takepartinmanger;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.ShareBrief;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityOperateThread extends Thread{
	String activityId;
	Handler handler;
	int pageNumber;
	private String latitude;
	private String longitude;
	
	public ActivityOperateThread(String activityId, Handler handler ,int pageNumber,String latitude,String longitude)
	{
		this.activityId = activityId;
		this.handler = handler;
		this.pageNumber = pageNumber;
		this.latitude =latitude;
		this.longitude = longitude;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			// latitude and longitude are passed through as strings unchanged; this thread neither
			// parses nor range-checks them.
			String response = ApiClient.getInstance().searchActivityOperates(activityId, pageNumber, latitude, this.longitude);
			if(response != null)
			{
				JSONObject responseObj = new JSONObject(response);
				// A missing Response or activity_operate_list throws NullPointerException. The
				// catch prints it and sends what = 2.
				JSONArray canActivityListJsonArray = responseObj.optJSONObject("Response").optJSONArray("activity_operate_list");
				// An empty array still ends with what = 1 and adds nothing. If an entry is not a
				// JSON object, tempObj is null and the next line throws, so entries added before
				// it stay in cachedItems while what = 2 is sent.
				for(int i = 0;i<canActivityListJsonArray.length();i++)
				{
					JSONObject tempObj = canActivityListJsonArray.optJSONObject(i);
					ShareBrief shareBrief = new ShareBrief();
					
					// optString yields an empty string for an absent key, so missing fields never
					// stop the loop. Each key is copied into the setter on its own line, e.g.
					// activity_id is read back through shareUrl.
					shareBrief.setUserId(tempObj.optString("id"));
					shareBrief.setAvatar(tempObj.optString("user_id"));//用户id
					shareBrief.setNickName(tempObj.optString("avatar"));//用户头像
					shareBrief.setContent(tempObj.optString("nick_name"));
					shareBrief.setPics(tempObj.optString("sex"));
					shareBrief.setId(tempObj.optString("age"));
					shareBrief.setType(tempObj.optString("operate_type"));//操作类型
					shareBrief.setTime(tempObj.optString("create_time"));
					shareBrief.setStatus(tempObj.optString("status"));		//审核状态
					shareBrief.setShareUrl(tempObj.optString("activity_id"));
										
					takepartinmanger.cachedItems.add(shareBrief);
				}		
				Message message;
				message = handler.obtainMessage();
				message.what = 1;
				handler.sendMessage(message);
			}else {
				Message message;
				message = handler.obtainMessage();
				message.what = 2;
				handler.sendMessage(message);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			Message message;
			message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
		}
		
	}

}
