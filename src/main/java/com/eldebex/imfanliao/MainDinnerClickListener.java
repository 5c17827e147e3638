/*
 * Opens DinnerPartyActivity from MainActivity when the view is clicked; the intent carries no
 * extras.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class MainDinnerClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainDinnerClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(MainDinnerClickListener.this.activity, DinnerPartyActivity.class);
		activity.startActivity(intent);
	}
}
