/*
 * Loads one page of shared items for a user with operate type "2" and builds a UserProfile from
 * each entry of Response.can_share_list. Each profile is appended to the static
 * mycollectActivity.collectedItems list. The Handler then gets an empty message: what = 1 after
 * the page is added, what = 2 for a null response or any exception. The list is the only way
 * results reach the screen.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.mycollectActivity;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ShareListThread extends Thread{
	String userId;
	Handler handler;
	int pageNumber;
	
	public ShareListThread(String userId, Handler handler ,int pageNumber)
	{
		this.userId = userId;
		this.handler = handler;
		this.pageNumber = pageNumber;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			// The literal "2" is the operate type sent with the page number. The can_activity_list
			// loaders in this package send "1" and "3" to their own call.
			String response = ApiClient.getInstance().getShareListByOperateType(userId, "2", pageNumber);
			if(response != null)
			{
				JSONObject responseObj = new JSONObject(response);
				// A missing Response or can_share_list throws NullPointerException. The catch
				// prints it and sends what = 2.
				JSONArray canActivityListJsonArray = responseObj.optJSONObject("Response").optJSONArray("can_share_list");
				// An empty array still yields what = 1. If an entry is not a JSON object, tempObj
				// is null and the next call throws, so rows added before it stay in collectedItems
				// while what = 2 is sent.
				for(int i = 0;i<canActivityListJsonArray.length();i++)
				{
					JSONObject tempObj = canActivityListJsonArray.optJSONObject(i);
					UserProfile userProfile = new UserProfile();
					
					// Keys go into the same UserProfile setters as in the can_activity_list
					// loaders, so both lists can be read by the same code. optString fills absent
					// keys with an empty string.
					userProfile.setUserId(tempObj.optString("id"));
					userProfile.setNickName(tempObj.optString("user_id"));//用户id
					userProfile.setAvatar(tempObj.optString("avatar"));
					userProfile.setSex(tempObj.optString("nick_name"));
					userProfile.setAge(tempObj.optString("sex"));
					userProfile.setId(tempObj.optString("age"));
					userProfile.setBirthday(tempObj.optString("can_title"));
					userProfile.setCompany(tempObj.optString("can_type"));
					userProfile.setSchool(tempObj.optString("target_type"));
					userProfile.setProvince(tempObj.optString("people_num"));
					userProfile.setCity(tempObj.optString("costom_type"));
					userProfile.setRemark(tempObj.optString("can_date"));
					userProfile.setResidence(tempObj.optString("can_res_id"));
					userProfile.setEmail(tempObj.optString("can_res_type"));
					userProfile.setEmailCheck(tempObj.optString("can_res_name"));
					userProfile.setMobile(tempObj.optString("remark"));
					userProfile.setMobileCheck(tempObj.optString("visible_range"));
					userProfile.setHeight(tempObj.optString("visit"));
					userProfile.setWeight(tempObj.optString("favorite_num"));//	收藏数
					userProfile.setConstellation(tempObj.optString("enter_num"));
					userProfile.setProfession(tempObj.optString("comment_num"));
					userProfile.setMaritalStatus(tempObj.optString("create_time"));
					userProfile.setSmoke(tempObj.optString("update_time"));
					userProfile.setDrink(tempObj.optString("status"));
					userProfile.setNation(tempObj.optString("activity_status"));
					userProfile.setEducation(tempObj.optString("score"));
					userProfile.setUpdateTime(tempObj.optString("couple_type"));
					
					// collectedItems is a different shared list from AppState.items. It is only
					// appended to here, so a refresh requires the caller to clear it first.
					mycollectActivity.collectedItems.add(userProfile);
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
			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
		}
		
	}

}
