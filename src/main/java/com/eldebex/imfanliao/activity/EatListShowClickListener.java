/*
 * Opens EatListActivity with the extra "show" set to 1 and the static rankOrder set to "1". It is
 * the counterpart of EatListClearClickListener.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.EatListActivity;

final class EatListShowClickListener implements View.OnClickListener {
	final StartActivity activity;

	EatListShowClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, EatListActivity.class);
		intent.putExtra("show", 1);
		// The value stays in the static field until another listener changes it.
		EatListActivity.rankOrder = "1";
		activity.startActivity(intent);
	}
}
