/*
 * Opens Menutip for the current restaurant, passing restId and its name, but only for a logged-in
 * user; otherwise it shows a login prompt and opens LoginActivity.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

final class MenutipClickListener implements View.OnClickListener {

	final RestInfo owner;

	MenutipClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		// Login is checked from the private "user" preferences rather than the activity's username
		// and userId fields; either key missing counts as logged out.
		SharedPreferences prefs = owner.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String username = prefs.getString("username", null);
		String userid = prefs.getString("userid", null);
		if (username == null || userid == null) {
			Toast.makeText(owner, "请先登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(owner, LoginActivity.class);
			owner.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.putExtra("rest_id", owner.restId);
			intent.putExtra("restname", owner.resNameText.getText().toString());
			intent.setClass(owner, Menutip.class);
			owner.startActivity(intent);
		}
	}
}
