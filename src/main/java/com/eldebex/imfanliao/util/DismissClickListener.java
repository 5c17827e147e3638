/*
 * Closes the dialog it was given when the view it is attached to is clicked; NetworkUtil uses it
 * for the cancel button of its network prompt.
 */
package com.eldebex.imfanliao.util;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框取消监听
 */
final class DismissClickListener implements View.OnClickListener {

    /**
     * Dialog
     * */
    private final Dialog dialog;

    /**
     * 对话框取消监听
     * 
     * @param dlg
     *            dialog
     * 
     * */
    DismissClickListener(final Dialog dlg) {
        dialog = dlg;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
