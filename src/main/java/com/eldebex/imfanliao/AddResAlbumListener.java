package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class AddResAlbumListener implements View.OnClickListener {
	final AddResPhotoItemClickListener parent;
	private final Dialog dialog;
	
	AddResAlbumListener(AddResPhotoItemClickListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Opens the gallery through the activity, which reads the pick as request 1, then closes
		// the chooser dialog.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		parent.activity.startActivityForResult(intent, 1);
		dialog.dismiss();
	}

}
