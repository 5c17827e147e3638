/*
 * Closes the big-image screen on click by finishing ShowBigImageActivity.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class BigImageCloseListener implements View.OnClickListener {
	final ShowBigImageActivity activity;
	
	BigImageCloseListener(ShowBigImageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
