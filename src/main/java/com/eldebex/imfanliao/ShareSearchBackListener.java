package com.eldebex.imfanliao;

import android.view.View;

final class ShareSearchBackListener implements View.OnClickListener {
	final ShareSearchActivity activity;
	
	ShareSearchBackListener(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Closes the search screen without setting a result.
	 */
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
