package com.eldebex.imfanliao.activity;

import android.view.View;

/**
 * Forwards every click, with its view, to AroundResActivity.showGroupListPopup on the held activity.
 */
final class AroundResClickListener1 implements View.OnClickListener {

	final AroundResActivity activity;

	AroundResClickListener1(AroundResActivity paramAroundResActivity) {
		activity = paramAroundResActivity;
	}

	@Override
	public final void onClick(View paramView) {
		AroundResActivity.showGroupListPopup(activity, paramView);
	}
}
