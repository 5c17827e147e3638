/*
 * Click handler that finishes the DiscountActivity it was built with, closing that screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class DiscountFinishListener implements View.OnClickListener {
	final DiscountActivity discountActivity;

	DiscountFinishListener(DiscountActivity paramDiscountActivity) {
		this.discountActivity = paramDiscountActivity;
	}

	public final void onClick(View paramView) {
		discountActivity.finish();
	}
}
