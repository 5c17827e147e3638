/*
 * Cancel handler for the publish time dialog. It only dismisses the dialog, so the activity's date
 * text keeps its previous value.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class TimePickCancelListener implements View.OnClickListener
{
    final TimePickClickListener owner;
    private final Dialog dialog;

    TimePickCancelListener(final TimePickClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
