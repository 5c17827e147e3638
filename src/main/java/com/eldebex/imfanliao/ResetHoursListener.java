/*
 * Click listener that removes a chosen business-hours range by putting the label 营业时间 back into
 * the activity's businessTimeText, then dismisses the given dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class ResetHoursListener implements View.OnClickListener {

	final AddResTimePickListener picker;
	private final Dialog dialog;

	ResetHoursListener(AddResTimePickListener picker, Dialog dialog) {
		this.picker = picker;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		picker.activity.businessTimeText.setText("营业时间");
		dialog.dismiss();
	}
}
