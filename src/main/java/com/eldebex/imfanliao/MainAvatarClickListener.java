/*
 * On an avatar tap, checks that external storage is mounted and then shows a dialog with a camera
 * button and an album button. Otherwise it shows an sdcard error toast.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

final class MainAvatarClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainAvatarClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(View view) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			final Dialog dialog = new Dialog(activity, R.style.MyDialog);
			dialog.setContentView(R.layout.dialog_way_pic);
			Button cameraButton = (Button) dialog.findViewById(R.id.bt_camera);
			Button albumButton = (Button) dialog.findViewById(R.id.bt_album);
			// Both button listeners get this listener and the dialog. The camera one calls the
			// activity's startCamera through owner and then dismisses the dialog.
			cameraButton.setOnClickListener(new PickWayCameraListener(this, dialog));
			albumButton.setOnClickListener(new AlbumClickListener(this, dialog));
			dialog.show();

		} else {
			Toast.makeText(activity.getApplicationContext(), "sdcard error!", Toast.LENGTH_SHORT).show();
		}
	}
}
