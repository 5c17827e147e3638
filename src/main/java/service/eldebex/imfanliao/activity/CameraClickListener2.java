/*
 * Starts the camera for the account screen and asks it to save the shot to a new file from
 * ImageUtils. The file's URI is kept in activity.cameraUri for the result that comes back with
 * request code 1.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.eldebex.imfanliao.ImageUtils;

import java.io.File;

final class CameraClickListener2 implements OnClickListener {

	final accountnumber activity;
	private final Dialog dialog;
	
	CameraClickListener2(accountnumber activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View v) {
		try {
			// 写真を撮影するためにカメラを呼び出す
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// When no file is created the camera is not started, with no toast, yet the dialog
			// still closes.
			File file = ImageUtils.createImageFile(activity);
			// 撮影した画像の保存先をファイル名とともに指定
			if (file != null) {
				activity.cameraUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);
				// インテント発行
				activity.startActivityForResult(intent, 1);
			}
		} catch (Exception e) {
			// A failure is logged and shown in a toast, and no camera opens.
			e.printStackTrace();
			Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
		// Reached both after success and after a caught exception, so the picker dialog closes
		// either way.
		dialog.dismiss();
	}
}
