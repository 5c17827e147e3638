package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showPricePopup on the held activity.
 */
final class AroundResClickListener2 implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResClickListener2(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		AroundResActivity.showPricePopup(activity, paramView);
	}
}
