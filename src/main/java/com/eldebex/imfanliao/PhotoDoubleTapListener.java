/*
 * Finishes PhotoActivity on a quick second click, comparing each click time with the one before
 * it.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PhotoDoubleTapListener implements View.OnClickListener {
	private long lastTapTime;
	private long previousTapTime;
	final PhotoActivity activity;

	PhotoDoubleTapListener(PhotoActivity photoActivity) {
		this.activity = photoActivity;
		// Seeding with the construction time means a single click within 300 ms of construction
		// also finishes the activity.
		this.lastTapTime = System.currentTimeMillis();
	}

	@Override
	public final void onClick(View view) {
		// two taps within 300 ms close the photo view
		this.previousTapTime = this.lastTapTime;
		this.lastTapTime = System.currentTimeMillis();
		// For example, clicks at 1000 and 1250 ms differ by 250 and finish; clicks at 1000 and
		// 1400 ms differ by 400 and do not.
		if (this.lastTapTime - this.previousTapTime < 300L) {
			activity.finish();
		}
	}
}
