package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击链接的事件响应类
 */
final class UpdateLinkListener implements View.OnClickListener {

    UpdateLinkListener(UpdateCheckHandler updateCheckHandler, Dialog dialog) {
        super();

        this.parent = updateCheckHandler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();

        // 访问链接
        String url = parent.activity.updateUrl;
        // updateUrl holds app_url from the update response. If no app handles it, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        parent.activity.startActivity(intent);
    }

    private final Dialog dialog;
    final UpdateCheckHandler parent;
}
