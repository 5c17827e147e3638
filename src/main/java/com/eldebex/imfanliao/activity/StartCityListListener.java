/*
 * Opens the city list screen from the start screen and waits for its result.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.CityListActivity;

final class StartCityListListener implements View.OnClickListener {
	final StartActivity startActivity;

	StartCityListListener(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		intent.setClass(startActivity, CityListActivity.class);
		// Request code 1001 lets the start screen tell the city list's result apart from other
		// results.
		startActivity.startActivityForResult(intent, 1001);
	}
}
