/*
 * Opens EatListActivity with the extra show set to 1, after clearing the static
 * EatListActivity.rankOrder.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class EatListOpenListener implements View.OnClickListener {
	final HomeActivity activity;

	EatListOpenListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(EatListOpenListener.this.activity, EatListActivity.class);
		intent.putExtra("show", 1);
		// Cleared before startActivity, so the opened screen finds rankOrder null.
		EatListActivity.rankOrder = null;
		EatListOpenListener.this.activity.startActivity(intent);
	}
}
