package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Handles the confirm click of the upload dialog. An uploadWay of 0 opens the camera, 1 opens the
 * gallery; onActivityResult reads request code 1 as the camera and 0 as the gallery.
 */
final class UploadConfirmListener implements DialogInterface.OnClickListener {

	final RestInfo owner;

	UploadConfirmListener(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		if (owner.uploadWay == 0) {
			// 照相获取图片，写到外部存储的 tempImageName
			Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
			getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
					Environment.getExternalStorageDirectory(), owner.tempImageName)));
			owner.startActivityForResult(getImageByCamera, 1);
		} else if (owner.uploadWay == 1) {
			// 图库获取图片
			Intent getImage = new Intent(Intent.ACTION_PICK, null);
			getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			owner.startActivityForResult(getImage, 0);
		}
	}

}
