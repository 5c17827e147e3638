/*
 * Opens the new share screen from the start screen, with an explicit intent and no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.ShareNewActivity;

final class StartShareNewListener implements View.OnClickListener {
	final StartActivity startActivity;

	StartShareNewListener(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		intent.setClass(startActivity, ShareNewActivity.class);
		startActivity.startActivity(intent);
	}
}
