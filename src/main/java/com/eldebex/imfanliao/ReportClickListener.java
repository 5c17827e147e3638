/*
 * Asks for confirmation before reporting the activity. 是 hands off to ReportConfirmListener, which
 * starts the report thread, while 否 has no listener and only dismisses the dialog.
 */
package com.eldebex.imfanliao;

import android.app.AlertDialog;
import android.view.View;

final class ReportClickListener implements View.OnClickListener {

	final DinnerPartyDetail activity;

	ReportClickListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onClick(View paramView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("确定要举报吗?");
		builder.setPositiveButton("是", new ReportConfirmListener(this));
		builder.setNegativeButton("否", null);
		builder.create().show();
	}
}
