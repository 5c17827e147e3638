/*
 * Opens DiscountActivity with restId, the restaurant name and restBean's startDate as
 * "discount_drpt"; startDate is the text RestInfoHandler shows in the coupon row, and restBean
 * must already be loaded.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class DiscountClickListener implements View.OnClickListener {

	final RestInfo owner;

	DiscountClickListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("rest_id", owner.restId);
		intent.putExtra("discount_drpt", owner.restBean.getStartDate());
		intent.putExtra("restname", owner.resNameText.getText().toString());
		intent.setClass(owner, DiscountActivity.class);
		owner.startActivity(intent);
	}
}
