package service.eldebex.imfanliao.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens the picture gallery for the owner's screen: the account's avatar gets the picked picture
 * back as request code 118, the group's avatar as 1 and a new post's pictures as 2, each the
 * gallery case of its activity's onActivityResult. The dialog is dismissed whether or not the
 * gallery starts.
 */
final class AlbumClickListener implements OnClickListener {

	private final Activity activity;
	private final int requestCode;
	private final Dialog dialog;
	
	private AlbumClickListener(Activity activity, int requestCode, Dialog dialog) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.dialog = dialog;
	}

	AlbumClickListener(accountnumber activity, Dialog dialog) {
		this(activity, 118, dialog);
	}

	AlbumClickListener(GroupAvatarEditListener owner, Dialog dialog) {
		this(owner.activity, 1, dialog);
	}

	AlbumClickListener(PhotoPickItemListener owner, Dialog dialog) {
		this(owner.activity, 2, dialog);
	}

	public final void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			activity.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
			// A failure is only logged, and no gallery opens.
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
