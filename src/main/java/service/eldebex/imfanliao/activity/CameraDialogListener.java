/*
 * Handles the camera button of the photo-source dialog: it asks the AddTrendsActivity behind the
 * owning PhotoPickItemListener to take a photo, then closes the dialog.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

final class CameraDialogListener implements OnClickListener {

	final PhotoPickItemListener owner;
	private final Dialog dialog;
	
	CameraDialogListener(PhotoPickItemListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		owner.activity.takePhoto();
		dialog.dismiss();
	}
}
