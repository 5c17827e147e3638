/*
 * Opens HotResActivity from the start screen on click, passing the int extra "show" set to 0, as
 * AroundClickListener does for AroundActivity.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class HotResClickListener implements View.OnClickListener {
	final StartActivity activity;

	HotResClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, HotResActivity.class);
		intent.putExtra("show", 0);
		activity.startActivity(intent);
	}
}
