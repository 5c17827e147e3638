/*
 * Dismisses the delete confirmation dialog built by MessageLongClickListener and leaves the
 * message list and the database as they are.
 */
package service.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener owner;

    CancelDeleteClickListener(MessageLongClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        dialog.dismiss();
    }
}
