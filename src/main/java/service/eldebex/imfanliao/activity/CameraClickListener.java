/*
 * Launches the camera for a new album photo and has it write the picture into a file created
 * beforehand. The file's Uri is stored in the activity's tempUri, so the later request-1 result
 * can find the photo there.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.ImageUtils;

import java.io.File;

final class CameraClickListener implements View.OnClickListener{

	final PhotoPickClickListener owner;

	private final Dialog dialog;
	
	CameraClickListener(PhotoPickClickListener owner, Dialog dialog){
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		try {
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			File photoFile = ImageUtils
					.createImageFile(owner.activity);
			// With no file, the camera is not started, but the dialog still closes.
			if (photoFile != null) {
				owner.activity.tempUri = Uri.fromFile(photoFile);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						owner.activity.tempUri);
				owner.activity.startActivityForResult(
						cameraIntent,
						1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.activity, "无法打开相机",
					Toast.LENGTH_SHORT).show();
		}

		// Runs after the try block, so the chooser dialog closes whether the camera starts, no
		// file is made, or an exception is caught.
		dialog.dismiss();
	}
	
}
