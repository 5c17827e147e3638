/*
 * Opens AddTrendsActivity from the start screen when the attached view is clicked, passing it a
 * string extra.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.AddTrendsActivity;

final class AddTrendsClickListener implements View.OnClickListener {
	final StartActivity activity;

	AddTrendsClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, AddTrendsActivity.class);
		// The extra "type" is the string "0", not an int, so the receiving screen has to read it
		// as a string extra.
		intent.putExtra("type", "0");
		activity.startActivity(intent);
	}
}
