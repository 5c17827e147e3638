/*
 * Handles taps on an album slot. A photo slot opens the full-screen viewer with the whole album.
 * The last slot, when it is the add button, offers a camera or gallery choice. Both pick paths
 * start through the activity's startActivityForResult, so the results come back to MyInfoActivity.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;

import java.util.ArrayList;
import java.util.Arrays;

final class PhotoPickClickListener implements View.OnClickListener{
	
	final MyInfoActivity activity;

	/**
	 * Slot index, passed to the viewer as the ID extra.
	 */
	private int position;

	public PhotoPickClickListener(MyInfoActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Slot 7 opens the viewer only when the album holds exactly eight entries; with any other
		// length it is the add button. For example, position 3 always opens the viewer, while
		// position 7 in a seven-entry album goes to the picker.
		if (position != 7 || (activity.albumIds.length == 8 && position == 7)) {

			Intent intent = new Intent(activity, PhotoActivity.class);
			intent.putExtra("ID", position);
			// Copies the ids, empty slots included, into an ArrayList for the extra.
			intent.putStringArrayListExtra("imagelist", new ArrayList<String>(
					Arrays.asList(activity.albumIds)));
			activity.startActivity(intent);
		} else {
			// 说明是加号
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// The picker dialog is built only when external storage is mounted; otherwise the
				// tap does nothing.
				final Dialog dialog = new Dialog(activity,
						R.style.MyDialog);
				dialog.setContentView(R.layout.dialog_way_pic);
				Button btcamera = (Button) dialog
						.findViewById(R.id.bt_camera);
				Button btalbum = (Button) dialog.findViewById(R.id.bt_album);

				btcamera.setOnClickListener(new CameraClickListener(this, dialog));

				btalbum.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Intent.ACTION_PICK);
						intent.setDataAndType(
								android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								"image/*");// 相片类型
						// Request code 118 marks an album pick (cropped next, into request 2); the
						// camera path uses 1.
						activity.startActivityForResult(intent, 118);
						dialog.dismiss();
					}
				});

				dialog.show();
			}
		}
	}
	
}
