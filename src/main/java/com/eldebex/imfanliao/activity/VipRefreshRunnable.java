/*
 * Tells the current adapter its data changed so the list redraws, then posts mTasks to mHandler.
 */
package com.eldebex.imfanliao.activity;

final class VipRefreshRunnable implements Runnable {

    final MyVip activity;

    VipRefreshRunnable(MyVip activity) { this.activity=activity;}

    @Override
    public final void run() {
        activity.adapter.notifyDataSetChanged();
        activity.mHandler.post(activity.mTasks);
    }
}
