/*
 * Opens the QR code capture screen from the start screen, with an explicit intent and no extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class StartCaptureListener implements View.OnClickListener {
	final StartActivity startActivity;

	StartCaptureListener(StartActivity mainActivity) {
		startActivity = mainActivity;
	}

	@Override
	public final void onClick(View paramAnonymousView) {
		Intent intent = new Intent();
		intent.setClass(startActivity, CaptureActivity.class);
		startActivity.startActivity(intent);
	}
}
