/*
 * Cancel button handler for the birthday dialog. It puts the prompt caption back on the activity's
 * birthday button and dismisses the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class BirthdayCancelListener implements View.OnClickListener
{
    final BirthdayPickClickListener owner;
    private final Dialog dialog;

    BirthdayCancelListener(final BirthdayPickClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.owner.activity.birthdayButton.setText("请选择生日");
        this.dialog.dismiss();
    }
}
