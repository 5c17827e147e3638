/*
 * Handles the confirm button of a dialog opened from the photo grid: it starts the activity's
 * photo capture and then closes the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class DialogConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final PhotoGridItemClickListener owner;
	
	DialogConfirmListener(PhotoGridItemClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
	
	@Override
	public final void onClick(View view) {
		owner.activity.takePhoto();
		dialog.dismiss();
	}
}
