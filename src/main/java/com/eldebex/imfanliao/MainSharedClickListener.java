/*
 * Opens SharedListActivity from MainActivity on click, with an intent that carries no extras.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class MainSharedClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainSharedClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(MainSharedClickListener.this.activity, SharedListActivity.class);
		activity.startActivity(intent);
	}
}
