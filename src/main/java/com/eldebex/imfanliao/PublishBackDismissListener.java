package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

/**
 * Button handler that only dismisses the dialog it was built with.
 */
final class PublishBackDismissListener implements View.OnClickListener
{
    final PublishBackNoticeClickListener owner;
    private final Dialog dialog;

    PublishBackDismissListener(final PublishBackNoticeClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
