/*
 * Cancels the "new version found" dialog that CheckUpdateListener shows, when its cancel button is
 * pressed, so nothing is downloaded.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class CancelUpdateListener implements DialogInterface.OnClickListener {
	
	final CheckUpdateListener owner;

	CancelUpdateListener(CheckUpdateListener checkUpdateListener) {
		owner = checkUpdateListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
	}
}
