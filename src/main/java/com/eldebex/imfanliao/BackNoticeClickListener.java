/*
 * Asks before leaving the new-share screen. A click shows a dialog with two buttons: the first
 * only closes the dialog, through DialogDismissListener, and the second finishes the activity,
 * through ExitClickListener.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

final class BackNoticeClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    BackNoticeClickListener(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        Dialog dialog = new android.app.Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_backnotice);
        Button cancelButton = (Button) dialog.findViewById(R.id.button1);
        Button exitButton = (Button) dialog.findViewById(R.id.button2);
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        exitButton.setOnClickListener(new ExitClickListener(this));
        dialog.show();
    }
}
