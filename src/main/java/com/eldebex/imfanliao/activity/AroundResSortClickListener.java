package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showSortPopup on the held activity.
 */
final class AroundResSortClickListener implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResSortClickListener(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	public final void onClick(View paramView) {
		AroundResActivity.showSortPopup(activity, paramView);
	}
}
