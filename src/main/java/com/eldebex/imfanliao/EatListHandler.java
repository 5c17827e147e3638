/*
 * Applies eater list results on the main thread, chosen by msg.what. Codes 10001, 10003 and 10005
 * expect a List in msg.obj and write it into activity.eaters before eaterAdapter redraws. Code
 * 10007 only redraws, and any other code is ignored.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.util.DialogHelper;

import java.util.List;

/**
 * 餐友列表界面的消息处理类
 */
final class EatListHandler extends Handler {

    EatListHandler(EatListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        default:
            return;

        case 10001:
            // 关闭进度条
            DialogHelper.dismissDialog(activity.progressDialog);
            if (activity.progressDialog != null)
                activity.progressDialog.dismiss();

            activity.loading = false;

            // 显示查询到的餐友列表
            if (((List) msg.obj).size() != 0) {
                // An empty result keeps the list already shown, while a non-empty one replaces it
                // whole; for example, 20 old rows and 5 new ones leave 5.
                activity.eaters.clear();
                activity.eaters.addAll((List) msg.obj);
                activity.updatePullLoadEnabled();
                activity.eaterAdapter.notifyDataSetChanged();
            }

            return;

        case 10007:
            activity.eaterAdapter.notifyDataSetChanged();

            return;

        case 10003:
            activity.loading = false;
            // 显示查询到的餐友列表
            if (((List) msg.obj).size() != 0) {
                activity.eaters.clear();
                activity.eaters.addAll((List) msg.obj);
                activity.updatePullLoadEnabled();
                activity.eaterAdapter.notifyDataSetChanged();
            }
            // The refresh spinner is stopped even when the result was empty and the list was left
            // unchanged.
            activity.listView.stopRefresh();

            return;

        case 10005:
            // 显示查询到的餐友列表
            activity.eaters.addAll((List) msg.obj);
            // Page results are appended rather than replacing, so a 20-row list plus a 20-row page
            // shows 40; an empty page only ends the load-more state.
            activity.eaterAdapter.notifyDataSetChanged();
            activity.listView.stopLoadMore();

            return;
        }
    }

    final EatListActivity activity;
}
