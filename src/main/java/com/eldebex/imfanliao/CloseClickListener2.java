/*
 * Closes the share search screen on click by finishing ShareSearchActivity; it sets no result
 * itself.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class CloseClickListener2 implements View.OnClickListener {
	final ShareSearchActivity activity;
	
	CloseClickListener2(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
