/*
 * Fetches one page of activities that a user has acted on with operate type "3" and maps each
 * entry of Response.can_activity_list into a UserProfile. Each profile is appended to the shared
 * static AppState.items list. Afterwards the Handler receives an empty message whose what code
 * tells the screen whether to reread the list. Apart from the operate type, the request, the field
 * pairing and the reply codes match CanActivityListThread, and both write into the same list.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CanActivityListTypeThreeThread extends Thread{
	String userId;
	Handler handler;
	int pageNumber;
	
	public CanActivityListTypeThreeThread(String userId, Handler handler ,int pageNumber)
	{
		this.userId = userId;
		this.handler = handler;
		this.pageNumber = pageNumber;
	}
	
	public final void run()
	{
		super.run();
		try {
			
			// The literal "3" is the operate type; CanActivityListThread sends "1" with the same
			// call. pageNumber is passed on unchanged.
			String response = ApiClient.getInstance().getActivitiesByOperateType(userId,"3", pageNumber);
			
			if(response != null)
			{
				JSONObject responseObj = new JSONObject(response);
				JSONArray canActivityListJsonArray = responseObj.optJSONObject("Response").optJSONArray("can_activity_list");
				// A missing Response or can_activity_list throws NullPointerException. The catch
				// prints it and posts what = 2.
				for(int i = 0;i<canActivityListJsonArray.length();i++)
				{
					// A non-object entry makes tempObj null, so the next call throws. Entries
					// added earlier remain in AppState.items even though what = 2 is then sent.
					JSONObject tempObj = canActivityListJsonArray.optJSONObject(i);
					UserProfile userProfile = new UserProfile();
					
					// optString fills absent keys with an empty string. Each key goes into the
					// setter on its line, e.g. can_date into remark and couple_type into
					// updateTime.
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
					
					// The shared list is appended to from this worker thread and nothing here
					// clears it. A refresh therefore needs the caller to empty it before starting
					// the thread, and an empty page adds nothing but still reports what = 1.
					AppState.items.add(userProfile);
				}		
				// what = 1 after appending a page; what = 2 when the response was null or unreadable.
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
