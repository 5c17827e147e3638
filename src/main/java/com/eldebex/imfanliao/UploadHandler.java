/*
 * Handles upload results for the new-share screen on its looper thread. Code 10001 carries the
 * uploaded picture string and, if it is non-empty, starts sending the share text with
 * MessageTextThread. Code 10003 carries a message that is shown before the screen closes.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.MessageTextThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class UploadHandler extends Handler {
    final ShareNewActivity activity;

    UploadHandler(final ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 10001:
            DialogHelper.dismissDialog(activity.progressDialog);
            activity.sharePics = (String) message.obj;
            // A null or empty picture string stops the flow with a failure toast and keeps the
            // screen open for another try.
            if (activity.sharePics == null || activity.sharePics.equals("")) {
                Toast.makeText(activity, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
            } else {
                new MessageTextThread(activity.handler, ShareNewActivity.buildShareParams(activity)).start();
            }
            break;
        case 10003:
            DialogHelper.dismissDialog(activity.progressDialog);
            Toast.makeText(activity, (String) message.obj, Toast.LENGTH_SHORT).show();
            activity.finish();
            break;
        }
    }
}
