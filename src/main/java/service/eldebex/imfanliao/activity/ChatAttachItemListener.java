/*
 * Handles taps on the chat attachment grid by position. Position 0 opens the gallery picker with
 * request code 2. Position 1 opens the camera with request code 1, writing to a new file whose URI
 * is kept in activity.imageUri. Position 2 opens VirtualActivity, and other positions do nothing.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.VirtualActivity;

import java.io.File;

final class ChatAttachItemListener implements OnItemClickListener {

	final ChatActivity activity;
	
	ChatAttachItemListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent;
		switch (arg2) {
		case 0:
			intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			activity.startActivityForResult(intent, 2);
			break;
		case 1:
			try {
				// 写真を撮影するためにカメラを呼び出す
				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// A null file skips the camera silently, with no toast.
				File file = ImageUtils.createImageFile(activity);
				// 撮影した画像の保存先をファイル名とともに指定
				if (file != null) {
					// The URI is stored on the activity so the result handling can find the file
					// the camera writes to.
					activity.imageUri = Uri.fromFile(file);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);

					// インテント発行
					activity.startActivityForResult(intent, 1);
				}
			} catch (Exception e) {
				// A failure is logged and shown in a toast, and no camera opens.
				e.printStackTrace();
				Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			intent = new Intent();
			intent.setClass(activity, VirtualActivity.class);
			activity.startActivity(intent);
			break;
		}
	}
}
