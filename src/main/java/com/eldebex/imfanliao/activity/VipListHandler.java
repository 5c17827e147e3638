/*
 * Main-thread handler for MyVip. On what 0, it binds a new RestaurantListAdapter over vipList to
 * the list view and dismisses the loading dialog.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.adapter.RestaurantListAdapter;

final class VipListHandler extends Handler {

    final MyVip activity;

    VipListHandler(MyVip activity) { super(); this.activity=activity;}

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            activity.adapter = new RestaurantListAdapter(activity.self, activity.vipList);

            activity.listView.setAdapter(activity.adapter);
            activity.loadingDialog.dismiss();
        }
    }
}
