/*
 * Bumps the shared static pageCounter and copies it into pageIndex. It then binds a new adapter
 * over vipList and posts mTasks to mHandler.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.adapter.RestaurantListAdapter;

final class VipPageLoadRunnable implements Runnable {

    final MyVip activity;

    VipPageLoadRunnable(MyVip activity) { this.activity=activity;}

    @Override
    public final void run() {
        activity.pageIndex = ++MyVip.pageCounter;

        activity.adapter = new RestaurantListAdapter(
                activity.self, activity.vipList);
        activity.listView.setAdapter(activity.adapter);

        activity.mHandler.post(activity.mTasks);
    }
}
