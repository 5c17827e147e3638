package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class BigPicClickListener implements View.OnClickListener {

	final RestInfo owner;

	BigPicClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	public final void onClick(View v) {
		// Passes the icon URL, which loadRestInfo keeps in extra, under "back". It may be null or
		// empty when the default drawable is shown.
		Intent intent = new Intent();
		intent.putExtra("back", owner.restBean.getExtra());
		intent.setClass(owner.activityRef, BigPicActivity.class);
		owner.activityRef.startActivity(intent);
	}
}
