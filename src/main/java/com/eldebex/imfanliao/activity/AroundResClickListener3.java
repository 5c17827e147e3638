package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showDistancePopup on the held activity.
 */
final class AroundResClickListener3 implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResClickListener3(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		AroundResActivity.showDistancePopup(activity, paramView);
	}
}
