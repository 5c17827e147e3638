/*
 * Closes the photo screen by finishing PhotoActivity whenever the attached view is clicked.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PhotoBackClickListener implements View.OnClickListener {
	final PhotoActivity activity;

	PhotoBackClickListener(PhotoActivity photoActivity) {
		this.activity = photoActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
