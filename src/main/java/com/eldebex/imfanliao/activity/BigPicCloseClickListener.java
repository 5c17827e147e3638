/*
 * Finishes the held BigPicActivity on any click of the view it is set on, closing that screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BigPicCloseClickListener implements View.OnClickListener {
	final BigPicActivity activity;

	BigPicCloseClickListener(BigPicActivity paramBigPicActivity) {
		activity = paramBigPicActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
