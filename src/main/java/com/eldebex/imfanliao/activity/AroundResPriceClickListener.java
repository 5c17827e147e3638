package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showPricePopup on the held activity.
 */
final class AroundResPriceClickListener implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResPriceClickListener(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		AroundResActivity.showPricePopup(activity, paramView);
	}
}
