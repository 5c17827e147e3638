/*
 * Opens the QR code capture screen from the shake screen's button, using an explicit intent with
 * no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ShakeCaptureListener implements View.OnClickListener {
	final ShakeActivity shakeActivity;

	ShakeCaptureListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		intent.setClass(shakeActivity, CaptureActivity.class);
		shakeActivity.startActivity(intent);
	}
}
