/*
 * Starts the activity's reportLoader on a new thread once the user confirms the report dialog,
 * reaching the activity through its ReportClickListener.
 */
package com.eldebex.imfanliao;

import android.content.DialogInterface;

final class ReportConfirmListener implements DialogInterface.OnClickListener {

	final ReportClickListener owner;

	ReportConfirmListener(ReportClickListener paramReportClickListener) {
		owner = paramReportClickListener;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		new Thread(owner.activity.reportLoader).start();
	}
}
