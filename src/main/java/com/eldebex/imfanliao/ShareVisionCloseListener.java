/*
 * Closes the visibility screen on click by finishing ShareVisionActivity; it sets no result
 * itself.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class ShareVisionCloseListener implements View.OnClickListener {
	final ShareVisionActivity activity;
	
	ShareVisionCloseListener(ShareVisionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
