/*
 * Closes the upgrade dialog and then calls ActivityHelper.downloadUpdate, passing as a Context the
 * EatListActivity that UpdateCheckHandler refers to.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.eldebex.imfanliao.common.ActivityHelper;

/**
 * 点击应用更新的事件响应类
 */
final class UpdateConfirmListener implements View.OnClickListener {

    UpdateConfirmListener(UpdateCheckHandler handler, Dialog dialog) {
        super();

        this.parent = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so it is gone before the download call runs.
        dialog.dismiss();

        ActivityHelper.getInstance();
        ActivityHelper.downloadUpdate((Context) parent.activity);
    }

    private final Dialog dialog;
    final UpdateCheckHandler parent;
}
