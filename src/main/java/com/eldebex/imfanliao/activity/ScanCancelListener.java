/*
 * Dialog button that dismisses the scanned item without keeping it and replaces
 * captureActivity.handler with a new CaptureActivityHandler built from the stored decode formats
 * and character set.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.zxing.decoding.CaptureActivityHandler;

final class ScanCancelListener implements DialogInterface.OnClickListener {
	final CaptureActivity captureActivity;

	ScanCancelListener(CaptureActivity paramCaptureActivity) {
		this.captureActivity = paramCaptureActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		paramDialogInterface.cancel();
		captureActivity.handler = new CaptureActivityHandler(
				captureActivity,
				captureActivity.decodeFormats,
				captureActivity.characterSet);
	}
}
