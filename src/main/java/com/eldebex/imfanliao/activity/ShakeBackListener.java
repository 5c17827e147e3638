/*
 * Closes the shake screen when its back button is tapped.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class ShakeBackListener implements View.OnClickListener {
	final ShakeActivity shakeActivity;

	ShakeBackListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		shakeActivity.finish();
	}
}
