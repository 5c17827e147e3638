/*
 * Turns a View click on the custom dialog's negative button into a DialogInterface callback. It
 * passes the StyledDialog and BUTTON2, which has the same value as BUTTON_NEGATIVE.
 */
package com.eldebex.imfanliao.common;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {

	// Class reference:
	final CustomDialogBuilder owner;

	// Context reference:
	private final StyledDialog dialog;

	// Constructor:
	NegativeClickListener(CustomDialogBuilder owner, StyledDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		// The listener is fetched from the builder at click time, and nothing here dismisses the
		// dialog.
		owner.negativeListener.onClick(dialog, DialogInterface.BUTTON2);
	}
}
