/*
 * Runs when VirtualActivity's dialog is dismissed. It calls dismiss on activity.dialog and then
 * passes the activity to VirtualActivity.clearDialog. VirtualItemClickListener opens a new dialog
 * only while activity.dialog is null.
 */
package com.eldebex.imfanliao;

import android.content.DialogInterface;

final class VirtualDismissListener implements android.content.DialogInterface.OnDismissListener {
    final VirtualActivity activity;

    VirtualDismissListener(VirtualActivity virtualactivity) {
        activity = virtualactivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialoginterface) {
        activity.dialog.dismiss();
        VirtualActivity.clearDialog(activity);
    }
}
