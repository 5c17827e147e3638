/*
 * Handles the camera button of the photo-source dialog. It asks the add-restaurant activity,
 * reached through the parent grid listener, to take a photo, then closes the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class AddResCameraListener implements View.OnClickListener {
	final AddResPhotoItemClickListener parent;
	private final Dialog dialog;
	
	AddResCameraListener(AddResPhotoItemClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		parent.activity.takePhoto();
		dialog.dismiss();
	}

}
