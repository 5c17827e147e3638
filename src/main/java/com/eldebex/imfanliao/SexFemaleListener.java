/*
 * Female choice in the sex dialog. It stores "0" as the activity's sexText, which
 * RegisterNextClickListener passes on as the sex extra, then sets the button caption and closes
 * the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class SexFemaleListener implements View.OnClickListener
{
    final SexPickClickListener owner;
    private final Dialog dialog;

    SexFemaleListener(final SexPickClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        this.owner.activity.sexText = "0";
        this.owner.activity.sexButton.setText("妹纸");
        this.dialog.dismiss();
    }
}
