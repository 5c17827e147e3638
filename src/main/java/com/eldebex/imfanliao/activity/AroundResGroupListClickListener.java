package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showGroupListPopup on the held activity.
 */
final class AroundResGroupListClickListener implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResGroupListClickListener(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	@Override
	public final void onClick(View paramView) {
		AroundResActivity.showGroupListPopup(activity, paramView);
	}
}
