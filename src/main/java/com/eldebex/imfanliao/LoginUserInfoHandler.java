/*
 * Handles a user-info response posted with what = 3; other what values are ignored. The JSON
 * string under ret is parsed down to Response.user_info_list. For each entry, the nickname and
 * avatar go to AppState, and nick_name, avatar, sex, age, constellation, remark and jid are
 * committed to the user preferences.
 */
package com.eldebex.imfanliao;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.application.AppState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginUserInfoHandler extends Handler{
	final LoginActivity activity;
	
	LoginUserInfoHandler(LoginActivity loginActivity) {
		super();
		activity = loginActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		int flag = msg.what;
		try {
		if (flag == 3) {
			String userInfoRep = msg.getData().getString("ret");
		
				JSONObject jsonObject;
				jsonObject = new JSONObject(userInfoRep);
				JSONObject jsonObj = jsonObject.getJSONObject("Response");
				JSONArray jsonArray = jsonObj.getJSONArray("user_info_list");
				// Every entry writes the same keys, so with two entries the second one's values
				// are what remain in AppState and the preferences.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject json = jsonArray.getJSONObject(i);
					AppState.setUserName(json.getString("nick_name"));
					AppState.setUserPic(json.getString("avatar"));
					activity.sharedPrefs = activity.activityInstance
							.getSharedPreferences("user", Context.MODE_PRIVATE);
					SharedPreferences.Editor userEditor = activity.sharedPrefs.edit();
					userEditor.putString("nick_name",
							json.getString("nick_name"));
					userEditor.putString("avatar", json.getString("avatar"));
					userEditor.putString("sex", json.getString("sex"));
					userEditor.putString("age", json.getString("age"));
					userEditor.putString("constellation",
							json.getString("constellation"));
					userEditor.putString("remark", json.getString("remark"));

					userEditor.putString("jid", json.getString("jid"));
					userEditor.commit();

				}
		}
	

	} catch (JSONException e) {
		// A missing field stops the loop at that entry; entries already committed stay saved, and
		// the user sees nothing.
		e.printStackTrace();
	}

	}

}
