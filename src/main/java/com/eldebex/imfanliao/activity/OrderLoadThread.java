/*
 * Loads the current page of the user's orders off the main thread. It then sends what 0 to the
 * activity's messageHandler so the screen is updated.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadThread extends Thread {

    final OrderActivity activity;

    OrderLoadThread(OrderActivity activity) { super(); this.activity=activity;}

    @Override
    public final void run() {
        activity.loadOrders(activity.userId, activity.pageNo);
        // 通知界面更新
        Message msg = new Message();
        msg.what = 0;
        activity.messageHandler.sendMessage(msg);
    }
}
