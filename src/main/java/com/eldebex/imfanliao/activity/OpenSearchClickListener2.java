/*
 * Starts SearchActivity on any click with an explicit intent and no extras. The calling activity
 * is not finished.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenSearchClickListener2 implements View.OnClickListener {
	final AroundResActivity activity;

	OpenSearchClickListener2(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.setClass(activity, SearchActivity.class);
		activity.startActivity(localIntent);
	}
}
