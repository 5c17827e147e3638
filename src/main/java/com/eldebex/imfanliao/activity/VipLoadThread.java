/*
 * Parses the user's VIP list off the main thread. It then sends what 0 to the activity's
 * messageHandler so the screen is updated.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class VipLoadThread extends Thread {

    final MyVip activity;

    VipLoadThread(MyVip activity) { super(); this.activity=activity;}

    @Override
    public final void run() {
        activity.parseVipList(activity.userId);
        // 通知界面更新
        Message msg = new Message();
        msg.what = 0;
        activity.messageHandler.sendMessage(msg);
    }
}
