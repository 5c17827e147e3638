/*
 * Flips the filter panel's visibility on each tap and records the new state in shakeEnabled.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class ShakeToggleListener implements View.OnClickListener {
	final ShakeActivity shakeActivity;

	ShakeToggleListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		// When shakeEnabled is true the panel is shown and the flag is cleared; when it is false
		// the panel is hidden and the flag is set.
		if (shakeActivity.shakeEnabled) {
			shakeActivity.showLayout.setVisibility(View.VISIBLE);
			shakeActivity.shakeEnabled = false;
			return;
		} else if (!shakeActivity.shakeEnabled) {
			shakeActivity.showLayout.setVisibility(View.GONE);
			shakeActivity.shakeEnabled = true;
		}
	}
}
