/*
 * Opens EatListActivity with the extra "show" set to 1, after clearing the static rankOrder to
 * null.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.EatListActivity;

final class EatListClearClickListener implements View.OnClickListener {
	final StartActivity activity;

	EatListClearClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(activity, EatListActivity.class);
		intent.putExtra("show", 1);
		// rankOrder is static, so it has to be set before the start call. EatListShowClickListener
		// sets it to "1" instead.
		EatListActivity.rankOrder = null;
		activity.startActivity(intent);

	}
}
