/*
 * Handles the reply to an add-comment request on the UI thread. It closes the progress dialog.
 * When the reply's result equals the success text, it shows a toast, closes the comment screen
 * and, for a comment on another user's share, starts a notification request. Message codes other
 * than 10001 are ignored.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SendRequestThread;
import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.HashMap;

final class CommentResultHandler extends Handler {

    final ShareCommentActivity activity;

    CommentResultHandler(ShareCommentActivity act) {
        activity = act;
    }

    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            case 10001:
            // 增加评论
            DialogHelper.dismissDialog(activity.progressDialog);
            @SuppressWarnings("unchecked")
            HashMap<String, String> ret = (HashMap<String, String>) paramMessage.obj;
            // A null reply skips everything after the dialog is closed, so the screen stays open
            // and no message is shown.
            if (ret != null) {
                String res = ret.get("result");
                if (res.equals("添加成功")) {
                    Toast.makeText(activity, "评论成功", Toast.LENGTH_SHORT).show();
                    ////  评论成功后关闭页面
                    activity.finish();
                    // No notification is sent when users comment on their own share. It is sent off
                    // the UI thread; a failed send is only printed, after the screen has closed.
                    if (!activity.userId.equals(activity.shareUserId)) {
                        // The notification text is nickname + fixed text + share title + "!", and
                        // this handler is passed along to the thread.
                        new SendRequestThread(activity.userId, activity.shareUserId,
                                new StringBuilder(String.valueOf(activity.nickName)).append("评论了您的照片——").append(activity.shareTitle).append("!").toString(), this).start();
                    }
                }
            }
            break;
            default:
            break;
        }
    }
}
