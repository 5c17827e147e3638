package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the picture gallery for the owner's screen. Registration gets the picked picture back as
 * request 118, which crops it; the add-food photo grid gets it back as request 1.
 */
final class AlbumClickListener implements View.OnClickListener
{
	private final Activity activity;
	private final int requestCode;
	private final Dialog dialog;

	AlbumClickListener(final PhotoWayClickListener owner, final Dialog dialog) {
		this.activity = owner.activity;
		this.requestCode = 118;
		this.dialog = dialog;
	}

	AlbumClickListener(final PhotoGridItemClickListener owner, final Dialog dialog) {
		this.activity = owner.activity;
		this.requestCode = 1;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		try {
			final Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			this.activity.startActivityForResult(intent, this.requestCode);
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		this.dialog.dismiss();
	}
}
