package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showSortPopup on the held activity.
 */
final class AroundResClickListener4 implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResClickListener4(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		AroundResActivity.showSortPopup(activity, paramView);
	}
}
