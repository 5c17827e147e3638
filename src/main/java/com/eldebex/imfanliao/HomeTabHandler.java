/*
 * Runs on the Looper of the thread that built it, shows the ViewPager page whose index is the
 * message's what value, and then asks pagerAdapter to refresh.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;

/**
 * 主界面轮播的消息处理类
 */
final class HomeTabHandler extends Handler {

    HomeTabHandler(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        activity.viewPager.setCurrentItem(msg.what);// 切换当前显示的页面
        activity.pagerAdapter.notifyDataSetChanged();
    }

    final HomeActivity activity;
}
