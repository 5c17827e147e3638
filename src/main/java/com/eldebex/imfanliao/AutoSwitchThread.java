/*
 * Runs as a background thread that posts page indexes to the activity's handler, which switches
 * the ViewPager on its own thread; an interrupt ends the loop at the next sleep.
 */
package com.eldebex.imfanliao;

/**
 * 主界面页面自动轮播的线程
 */
final class AutoSwitchThread extends Thread {

    AutoSwitchThread(HomeActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void run() {
        // Cycles pages 0, 1, 2, 0… every 3 seconds until the thread is interrupted.
        int current = 0;

        do {
            // Both branches post the current index and differ only in the next value, where 2
            // wraps back to 0.
            if (current == 2) {
                activity.handler.sendEmptyMessage(current);// 发送空消息
                current = 0;
            } else {
                activity.handler.sendEmptyMessage(current);// 发送空消息
                current++;
            }

            try {
                Thread.sleep(3000L);
            } catch (InterruptedException ie) {
                return;
            }

        } while (true);
    }

    final HomeActivity activity;
}
