package com.eldebex.imfanliao;

import android.content.DialogInterface;

final class CancelEnrollConfirmListener implements
		DialogInterface.OnClickListener {

	final DinnerPartyDetail activity;

	CancelEnrollConfirmListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Runs the enrollment request off the main thread after confirmation.
		new Thread(activity.enrollLoader).start();
	}
}
