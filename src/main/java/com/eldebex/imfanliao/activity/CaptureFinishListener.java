/*
 * Click handler that finishes the CaptureActivity it was built with, closing that screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class CaptureFinishListener implements View.OnClickListener {
	final CaptureActivity captureActivity;

	CaptureFinishListener(CaptureActivity paramCaptureActivity) {
		this.captureActivity = paramCaptureActivity;
	}

	public final void onClick(View paramView) {
		captureActivity.finish();
	}
}
