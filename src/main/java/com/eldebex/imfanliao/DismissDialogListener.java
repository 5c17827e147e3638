/*
 * Dismisses the Dialog given at construction whenever the bound view is clicked; the
 * EatListActivity itself is not finished.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

/**
 * 关闭对话框的事件响应类
 */
final class DismissDialogListener implements View.OnClickListener {

    DismissDialogListener(EatListActivity activity, Dialog dialog) {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    private final Dialog dialog;

    final EatListActivity activity;
}
