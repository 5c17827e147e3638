/*
 * Opens FriendInfoActivity for the activity's organizer, passing activityInfo.getNickName as
 * target_id with an empty id and type '0'. These are the same extras FriendInfoClickListener sends
 * for a list row.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class OrganizerInfoClickListener implements View.OnClickListener {

	final DinnerPartyDetail activity;

	OrganizerInfoClickListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(this.activity, FriendInfoActivity.class);
		localIntent.putExtra("id", "");
		localIntent.putExtra("target_id", activity.activityInfo.getNickName());
		localIntent.putExtra("type", "0");
		this.activity.startActivity(localIntent);
	}
}
