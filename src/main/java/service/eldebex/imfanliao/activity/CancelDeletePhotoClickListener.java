package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

/**
 * Only closes the delete prompt; albumIds is left untouched.
 */
final class CancelDeletePhotoClickListener implements DialogInterface.OnClickListener{

	final DeletePhotoLongClickListener owner;

	CancelDeletePhotoClickListener(DeletePhotoLongClickListener owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
