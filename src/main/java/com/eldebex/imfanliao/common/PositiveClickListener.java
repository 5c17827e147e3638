/*
 * Turns a View click on the custom dialog's positive button into a DialogInterface callback. It
 * passes the StyledDialog and BUTTON1, which has the same value as BUTTON_POSITIVE.
 */
package com.eldebex.imfanliao.common;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

	// Class reference:
	final CustomDialogBuilder owner;

	// Context reference:
	private final StyledDialog dialog;

	// Constructor:
	PositiveClickListener(CustomDialogBuilder owner, StyledDialog dialog) {

		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {

		// The listener is fetched from the builder at click time, and nothing here dismisses the
		// dialog.
		owner.positiveListener.onClick(dialog, DialogInterface.BUTTON1);
	}
}
