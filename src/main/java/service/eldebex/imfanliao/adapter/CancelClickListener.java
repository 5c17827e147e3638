/*
 * Dialog button handler that only dismisses the dialog, leaving the comment it was asked about in
 * place.
 */
package service.eldebex.imfanliao.adapter;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final CommentLongClickListener owner;

	CancelClickListener(CommentLongClickListener owner) {
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
