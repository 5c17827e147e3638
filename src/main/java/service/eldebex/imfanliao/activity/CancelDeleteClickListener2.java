/*
 * Dismisses the delete-confirmation dialog without changing the photo; the stored owner is not
 * read.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class CancelDeleteClickListener2 implements DialogInterface.OnClickListener{

	final DeletePhotoLongClickListener owner;

	CancelDeleteClickListener2(DeletePhotoLongClickListener owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
