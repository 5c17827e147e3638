package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

/**
 * Confirm button of the up-to-date dialog; it only closes the dialog and starts nothing.
 */
final class ConfirmNoUpdateListener implements DialogInterface.OnClickListener {
	
	final CheckUpdateListener owner;

	ConfirmNoUpdateListener(CheckUpdateListener checkUpdateListener) {
		owner = checkUpdateListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
    }
}
