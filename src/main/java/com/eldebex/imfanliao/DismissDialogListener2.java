/*
 * Click handler that dismisses the dialog it was built with and leaves the owner's activity open.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener
{
    final PublishBackNoticeClickListener owner;
    private final Dialog dialog;

    DismissDialogListener2(final PublishBackNoticeClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
