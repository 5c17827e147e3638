package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

final class AlbumDialogListener implements OnClickListener {

	final PhotoPickItemListener owner;
	private final Dialog dialog;
	
	AlbumDialogListener(PhotoPickItemListener owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	/**
	 * Opens the picture gallery for request code 2, the gallery case of the activity's
	 * onActivityResult, and then closes the chooser dialog.
	 */
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		owner.activity.startActivityForResult(intent, 2);
		dialog.dismiss();
	}
}
