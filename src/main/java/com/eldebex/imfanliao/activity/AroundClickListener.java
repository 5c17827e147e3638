/*
 * Opens AroundActivity from the start screen on click, passing an int extra "show" of 0, unlike
 * the string extra that AddTrendsClickListener sends.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class AroundClickListener implements View.OnClickListener {
	final StartActivity activity;

	AroundClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, AroundActivity.class);
		intent.putExtra("show", 0);
		activity.startActivity(intent);
	}
}
