/*
 * Dismisses the delete-confirmation dialog without changing anything. The parent listener
 * reference is stored but not read here.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
	final ChatListItemLongClickListener parent;
	
	DeleteCancelListener(ChatListItemLongClickListener listener) {
		parent = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
