package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

final class PickWayAlbumListener implements View.OnClickListener {
	final MainAvatarClickListener owner;
	private final Dialog dialog;

	PickWayAlbumListener(MainAvatarClickListener listener, Dialog dialog2) {
		owner = listener;
		dialog = dialog2;
	}

	/**
	 * Opens the picture gallery; MainActivity reads the picked picture back as request 1.
	 */
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		owner.activity.startActivityForResult(intent, 1);
		dialog.dismiss();
	}
}
