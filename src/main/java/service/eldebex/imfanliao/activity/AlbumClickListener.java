package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

final class AlbumClickListener implements OnClickListener {

	final accountnumber activity;
	private final Dialog dialog;
	
	AlbumClickListener(accountnumber activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	/**
	 * Opens the picture gallery; the picked picture comes back as request code 118. The dialog is
	 * dismissed whether or not the gallery starts.
	 */
	public final void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, 118);
		} catch (Exception e) {
			// A failure is only logged, and no gallery opens.
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
