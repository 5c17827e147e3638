/*
 * Dialog button that accepts the scanned item. It sets the item's stock to 1, appends it to
 * selectedList and saves that list under the item's edition. It then replaces
 * captureActivity.handler with a new CaptureActivityHandler from the stored formats and character
 * set.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

import com.eldebex.imfanliao.zxing.decoding.CaptureActivityHandler;

final class ScanConfirmListener implements DialogInterface.OnClickListener {
	final CaptureActivity captureActivity;

	ScanConfirmListener(CaptureActivity paramCaptureActivity) {
		this.captureActivity = paramCaptureActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,int paramInt) {
		paramDialogInterface.cancel();
		captureActivity.book.setStock(1);
		captureActivity.selectedList.add(captureActivity.book);
		captureActivity.saveSelectedList(captureActivity.book.getEdition(), captureActivity.selectedList);
		captureActivity.handler = new CaptureActivityHandler(captureActivity, captureActivity.decodeFormats, captureActivity.characterSet);
	}
}
