/*
 * Cancels the "no new version" dialog that CheckUpdateListener shows, when its cancel button is
 * pressed, and changes no other state.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class CancelNoUpdateListener implements DialogInterface.OnClickListener {
	
	final CheckUpdateListener owner;

	CancelNoUpdateListener(CheckUpdateListener checkUpdateListener) {
		owner = checkUpdateListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
    }
}
