/*
 * On click, starts UpdateCheckThread when a network is available, and its result arrives later
 * through activity.updateCheckHandler; without a network, the activity is finished at once.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

import com.eldebex.imfanliao.util.NetworkUtil;

/**
 * 检查更新的选择事件响应类
 */
final class UpdateChoiceListener implements View.OnClickListener {

    UpdateChoiceListener(EatListActivity activity, Dialog dialog) {
        super();

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // 退出系统前检查应用是否有更新
        if (NetworkUtil.isNetworkConnected(activity)) {
            new UpdateCheckThread(this).start();
        } else {
            activity.finish();
        }

        // The dialog closes in both branches, while any update check keeps running on its own
        // thread.
        dialog.dismiss();
    }

    private final Dialog dialog;

    final EatListActivity activity;
}
