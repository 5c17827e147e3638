/*
 * Closes the dialog it is attached to by cancelling it, whichever button index was pressed.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class DialogCancelListener3 implements DialogInterface.OnClickListener {

	final RestInfo owner;

	DialogCancelListener3(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
