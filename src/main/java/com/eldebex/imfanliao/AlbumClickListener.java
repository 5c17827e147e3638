package com.eldebex.imfanliao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the picture gallery for the owner's screen. Registration and the share form get the picked
 * picture back as request 118, which crops it; the add-food photo grid, the add-restaurant photos
 * and the main screen's avatar get it back as request 1.
 */
final class AlbumClickListener implements View.OnClickListener
{
	private final Activity activity;
	private final int requestCode;
	private final Dialog dialog;

	private AlbumClickListener(final Activity activity, final int requestCode, final Dialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	AlbumClickListener(final PhotoWayClickListener owner, final Dialog dialog) {
		this(owner.activity, 118, dialog);
	}

	AlbumClickListener(final ShareNewActivity activity, final Dialog dialog) {
		this(activity, 118, dialog);
	}

	AlbumClickListener(final PhotoGridItemClickListener owner, final Dialog dialog) {
		this(owner.activity, 1, dialog);
	}

	AlbumClickListener(final AddResPhotoItemClickListener owner, final Dialog dialog) {
		this(owner.activity, 1, dialog);
	}

	AlbumClickListener(final MainAvatarClickListener owner, final Dialog dialog) {
		this(owner.activity, 1, dialog);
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
