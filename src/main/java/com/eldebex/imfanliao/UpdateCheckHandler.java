/*
 * Receives the what=0 message that UpdateCheckThread sends after reading the update response into
 * activity fields, and on the main thread either shows an upgrade dialog or finishes the activity.
 * The dialog's two buttons get UpdateConfirmListener and UpdateLinkListener, and both hold this
 * handler to reach the activity.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

/**
 * 检查版本更新的事件处理类
 */
final class UpdateCheckHandler extends Handler {

    UpdateCheckHandler(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // updateResultFlag holds the result flag, 0 meaning success. A mismatch between
        // localVersion and serverVersion shows the upgrade dialog, anything else finishes.
        if (msg.what == 0) {
            // 如果正常响应
            if (activity.updateResultFlag == 0) {
                // 如果版本号不一致
                if (!activity.localVersion.equals(activity.serverVersion)) {
                    // 显示更新对话框
                    Dialog dialog = new Dialog(activity, R.style.MyDialog);
                    // Reuses the dialog_backnotice layout and overwrites textView2 with the
                    // upgrade question.
                    dialog.setContentView(R.layout.dialog_backnotice);

                    TextView tv = (TextView) dialog.findViewById(R.id.textView2);
                    tv.setText("检测到新版本，立即升级优化体验？");

                    Button confirm = (Button) dialog.findViewById(R.id.button1);
                    confirm.setOnClickListener(new UpdateConfirmListener(
                            this, dialog));

                    Button link = (Button) dialog.findViewById(R.id.button2);
                    link.setOnClickListener(new UpdateLinkListener(this, dialog));

                    // A null serverVersion never equals localVersion, so that case also leads
                    // here; the activity stays open until a button acts.
                    dialog.show();
                } else {
                    // 版本一致,直接退出
                    activity.finish();
                }
            } else {
                // 响应异常,直接退出
                activity.finish();
            }
        }
    }

    final EatListActivity activity;
}
