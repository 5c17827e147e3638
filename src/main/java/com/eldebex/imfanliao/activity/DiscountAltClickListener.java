/*
 * Opens DiscountActivity with restId, the restaurant name and restBean's endDate as
 * "discount_drpt"; endDate is the text RestInfoHandler shows in the card row, and restBean must
 * already be loaded.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class DiscountAltClickListener implements View.OnClickListener {

	final RestInfo owner;

	DiscountAltClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("rest_id", owner.restId);
		intent.putExtra("discount_drpt",
				owner.restBean.getEndDate());
		intent.putExtra("restname", owner.resNameText.getText().toString());
		intent.setClass(owner, DiscountActivity.class);
		owner.startActivity(intent);
	}
}
