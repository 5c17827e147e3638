/*
 * Posts a comment from a user on an activity through ApiClient on a worker thread and only prints
 * whether Response.result_flag equals "0". Nothing is reported to any caller, and a null or
 * malformed response just prints the exception.
 */
package com.eldebex.imfanliao.v2.net;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONObject;

public final class AddFriendThread extends Thread {
	
	String userId;
	String activityId;
	String content;
	
	public AddFriendThread(String userId,String activityId,String content)
	{
		this.userId = userId;
		this.activityId = activityId;
		this.content = content;		
	}
	
	public final void run()
	{
		super.run();
		try {
			String response = ApiClient.getInstance().addActivityComment(userId,activityId, content);
			//{"Response":{"result_flag":0},"Error":null}
			JSONObject jsonObject = new JSONObject(response);
			if(jsonObject.optJSONObject("Response").optString("result_flag").equals("0"))
			{
				System.out.println("添加成功");
			}else {
				System.out.println("添加失败");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
