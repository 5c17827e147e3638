/*
 * Sends a logged-in user's request to join the restaurant's membership through
 * MembershipJoinThread, which reports back with message what=2; without username or userId the
 * user is sent to LoginActivity instead.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class MembershipClickListener implements View.OnClickListener {

	final RestInfo owner;

	MembershipClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		if (owner.username == null || owner.userId == null) {
			Toast.makeText(owner, "请先登录", Toast.LENGTH_LONG).show();
			Intent intent = new Intent();
			intent.setClass(owner, LoginActivity.class);
			owner.startActivity(intent);
		} else {
			new MembershipJoinThread(this).start();
		}
	}
}
