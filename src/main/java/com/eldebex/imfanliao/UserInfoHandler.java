/*
 * Handles message 3 by parsing the JSON reply under the bundle key ret and caching each listed
 * user's profile. Nickname and avatar go into AppState. Nickname, avatar, sex, age, constellation,
 * remark and jid are written to the private "user" preferences. Other message codes are ignored.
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

final class UserInfoHandler extends Handler {

	final RegisterActivityTwo activity;
	private SharedPreferences prefs;

	UserInfoHandler(RegisterActivityTwo act) {
		activity = act;
	}

	public final void handleMessage(Message msg) {
		int _what = msg.what;
		if (_what == 3) {
			try {
				String ret = msg.getData().getString("ret");
				JSONObject object = new JSONObject(ret);
				object = object.getJSONObject("Response");
				JSONArray userList = object.getJSONArray("user_info_list");
				// With several entries, each later user overwrites the earlier one, so the last
				// entry wins; an empty list writes nothing.
				for (int i = 0; i < userList.length(); i++) {
					JSONObject user = userList.getJSONObject(i);
					
					//缓存用户信息
					AppState.setUserPic(user.getString("avatar"));
					AppState.setUserName(user.getString("nick_name"));
					
					prefs = activity.self.getSharedPreferences("user", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					// getString throws for a missing field, ending the loop before commit.
					// AppState may then already hold this entry's values while the preferences
					// keep the older ones.
					editor.putString("nick_name", user.getString("nick_name"));
					editor.putString("avatar", user.getString("avatar"));
					editor.putString("sex", user.getString("sex"));
					editor.putString("age", user.getString("age"));
					editor.putString("constellation",
							user.getString("constellation"));
					editor.putString("remark", user.getString("remark"));
					editor.putString("jid", user.getString("jid"));
					// commit writes synchronously, here on the thread running this handler.
					editor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
