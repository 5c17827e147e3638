/*
 * Fetches one page of activities that a user has acted on with operate type "1" and maps each
 * entry of Response.can_activity_list into a UserProfile. Each profile is appended to the shared
 * static AppState.items list. The worker thread then sends an empty message to the Handler so the
 * screen knows to reread that list. The key-to-setter pairing is the same as in the other
 * can_activity_list loaders, so items filled by any of them are read the same way.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CanActivityListThread extends Thread{
	String userId;
	Handler handler;
	int pageNumber;
	
	public CanActivityListThread(String userId, Handler handler ,int pageNumber)
	{
		this.userId = userId;
		this.handler = handler;
		this.pageNumber = pageNumber;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			// The literal "1" is the operate type sent with the page number.
			// CanActivityListTypeThreeThread makes the same call with "3" and otherwise matches
			// this class.
			String response = ApiClient.getInstance().getActivitiesByOperateType(userId,"1", pageNumber);
			
			if(response != null)
			{
				JSONObject responseObj = new JSONObject(response);
				// optJSONObject and optJSONArray return null for a missing key. A body without
				// Response or can_activity_list therefore throws a NullPointerException here and
				// ends in the catch below.
				JSONArray canActivityListJsonArray = responseObj.optJSONObject("Response").optJSONArray("can_activity_list");
				// Items are appended, never replaced, so loading page after page grows
				// AppState.items; clearing it for a refresh is left to the caller. An entry that
				// is not an object makes tempObj null and stops the loop, keeping the rows added
				// before it.
				for(int i = 0;i<canActivityListJsonArray.length();i++)
				{
					JSONObject tempObj = canActivityListJsonArray.optJSONObject(i);
					UserProfile userProfile = new UserProfile();
					
					// optString gives an empty string for an absent key, so missing fields become
					// empty strings rather than errors.
					userProfile.setUserId(tempObj.optString("id"));//场馆活动id
					userProfile.setNickName(tempObj.optString("user_id"));
					userProfile.setAvatar(tempObj.optString("avatar"));
					userProfile.setSex(tempObj.optString("nick_name"));
					userProfile.setAge(tempObj.optString("sex"));
					userProfile.setId(tempObj.optString("age"));
					userProfile.setBirthday(tempObj.optString("can_title"));//主题
					userProfile.setCompany(tempObj.optString("can_type"));//活动类型
					userProfile.setSchool(tempObj.optString("target_type"));//	对象类型
					userProfile.setProvince(tempObj.optString("people_num"));//人数
					userProfile.setCity(tempObj.optString("costom_type"));//	定制类型
					userProfile.setRemark(tempObj.optString("can_date"));//	档期
					userProfile.setResidence(tempObj.optString("can_res_id"));//场地（Id）
					userProfile.setEmail(tempObj.optString("can_res_type"));//	场地类型
					userProfile.setEmailCheck(tempObj.optString("can_res_name"));//场地名称
					userProfile.setMobile(tempObj.optString("remark"));//	备注
					userProfile.setMobileCheck(tempObj.optString("visible_range"));//可分享范围
					userProfile.setHeight(tempObj.optString("visit"));//浏览
					userProfile.setWeight(tempObj.optString("favorite_num"));//收藏
					userProfile.setConstellation(tempObj.optString("enter_num"));//报名
					userProfile.setProfession(tempObj.optString("comment_num"));//评论
					userProfile.setMaritalStatus(tempObj.optString("create_time"));
					userProfile.setSmoke(tempObj.optString("update_time"));
					userProfile.setDrink(tempObj.optString("status"));//	状态
					userProfile.setNation(tempObj.optString("activity_status"));//	可参加
					userProfile.setEducation(tempObj.optString("score"));//		评分
					userProfile.setUpdateTime(tempObj.optString("couple_type"));//		配对类型
					
					AppState.items.add(userProfile);
				}		
				// what = 1 means the page was appended. what = 2 means the response was null. A
				// parse failure is printed and also reported with what = 2.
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
