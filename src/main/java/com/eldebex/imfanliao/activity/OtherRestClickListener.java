/*
 * Opens OtherRest for the current restaurant with restId under "res_id" and the activity's
 * coordinates under "locallat" and "locallon", the same extras BranchRestClickListener sends.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OtherRestClickListener implements View.OnClickListener {

	final RestInfo owner;

	OtherRestClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("res_id", owner.restId);
		intent.putExtra("locallat", owner.latitude);
		intent.putExtra("locallon", owner.longitude);
		intent.setClass(owner, OtherRest.class);
		owner.startActivity(intent);
	}

}
