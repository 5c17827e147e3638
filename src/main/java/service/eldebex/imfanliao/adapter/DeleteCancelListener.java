/*
 * Dialog button handler that only dismisses the delete confirmation dialog; it keeps the owning
 * DeleteClickListener but never reads it.
 */
package service.eldebex.imfanliao.adapter;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {
	
		final DeleteClickListener owner;
		
		DeleteCancelListener(DeleteClickListener deleteClickListener) {
			owner = deleteClickListener;
		}
		
		public final void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
