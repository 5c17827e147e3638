/*
 * Loads one page of can-activities for a user on a worker thread and builds a UserProfile from
 * each entry of Response.can_activity_list. Each profile is appended to the shared static
 * AppState.items list. Completion goes to the Handler as an empty message: what = 1 once the page
 * is appended, what = 2 when the API returns null or parsing throws. Pages accumulate because
 * nothing here clears the list. Callers that reload from the first page must therefore empty
 * AppState.items themselves before starting the thread, and read it once what = 1 arrives.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CanActivityListDefaultThread extends Thread{
	String userId;
	Handler handler;
	int pageNumber;
	
	public CanActivityListDefaultThread(String userId, Handler handler ,int pageNumber)
	{
		this.userId = userId;
		this.handler = handler;
		this.pageNumber = pageNumber;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			// pageNumber is handed to the API as given; this thread keeps no paging state of its
			// own.
			String response = ApiClient.getInstance().searchCanActivities(userId,pageNumber);
			if(response != null)
			{
				JSONObject responseObj = new JSONObject(response);
				// A missing Response or can_activity_list throws NullPointerException. The catch
				// prints it and sends what = 2.
				JSONArray canActivityListJsonArray = responseObj.optJSONObject("Response").optJSONArray("can_activity_list");
				// An empty list still yields what = 1. If an entry is not a JSON object, tempObj
				// is null and the next call throws, so earlier entries stay appended while what =
				// 2 is sent.
				for(int i = 0;i<canActivityListJsonArray.length();i++)
				{
					JSONObject tempObj = canActivityListJsonArray.optJSONObject(i);
					UserProfile userProfile = new UserProfile();
					
					// Keys are copied into UserProfile setters by position, e.g. can_title lands
					// in birthday and score in education. Screens reading these items must use the
					// same pairing, and optString turns an absent key into an empty string.
					userProfile.setUserId(tempObj.optString("id"));//场馆活动id
					userProfile.setNickName(tempObj.optString("user_id"));//用户id
					userProfile.setAvatar(tempObj.optString("avatar"));//	发布人头像
					userProfile.setSex(tempObj.optString("nick_name"));//发布人昵称
					userProfile.setAge(tempObj.optString("sex"));//		发布人性别
					userProfile.setId(tempObj.optString("age"));//			发布人年龄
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
