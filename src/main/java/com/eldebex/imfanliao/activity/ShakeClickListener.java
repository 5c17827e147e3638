/*
 * Opens ShakeActivity for the current restaurant, passing only restId under "res_id".
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ShakeClickListener implements View.OnClickListener {

	final RestInfo owner;

	ShakeClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("res_id", owner.restId);
		intent.setClass(owner, ShakeActivity.class);
		owner.startActivity(intent);
	}

}
