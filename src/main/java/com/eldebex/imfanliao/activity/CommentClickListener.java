/*
 * Starts comment submission on click by showing a loading dialog and then launching
 * ImageUploadThread off the main thread.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.common.LoadingDialog;

final class CommentClickListener implements View.OnClickListener {
    final MyRestCom activity;

    CommentClickListener(MyRestCom activity) {
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        // Stored on the activity so that CommentHandler can dismiss it when the uploads report
        // back with what 1.
        activity.loadingDialog = new LoadingDialog(activity,
                "评论中......");

        activity.loadingDialog.setCancelable(true);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
        new ImageUploadThread(this).start();
    }
}
