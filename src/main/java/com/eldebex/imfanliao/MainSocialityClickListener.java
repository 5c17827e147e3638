/*
 * Opens SocialityActivity, which sits in a separate service package, from MainActivity on click;
 * the intent carries no extras.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.SocialityActivity;

final class MainSocialityClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainSocialityClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(MainSocialityClickListener.this.activity, SocialityActivity.class);
		activity.startActivity(intent);
	}
}
