package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.OrderListAdapter;

/**
 * Main-thread handler for orders. what 0 is the first load: it dismisses the dialog and sets an
 * adapter. what 1 redraws and ends the list loading. what 2 is a refresh: it builds a new adapter
 * over orders and ends the list loading.
 */
final class OrderHandler extends Handler {

    final OrderActivity activity;

    OrderHandler(OrderActivity activity) { super(); this.activity=activity;}

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 0) {
            // 通知界面更新
            activity.loadingDialog.dismiss();
            // An empty result still gets an adapter, so any old rows are cleared after the toast.
            if (activity.orders.size() == 0) {
                Toast.makeText(activity, "没有订单", Toast.LENGTH_LONG)
                        .show();
                activity.orderAdapter = new OrderListAdapter(activity, activity.orders);
                activity.listView.setAdapter(activity.orderAdapter);
            } else {
                activity.orderAdapter = new OrderListAdapter(activity, activity.orders);
                activity.listView.setAdapter(activity.orderAdapter);
            }
        } else if (message.what == 1) {
            activity.orderAdapter.notifyDataSetChanged();
            activity.finishListLoading();
        } else if (message.what == 2) {
            activity.orderAdapter.notifyDataSetChanged();
            activity.orderAdapter = new OrderListAdapter(activity.self, activity.orders);
            activity.orderAdapter.notifyDataSetChanged();
            activity.listView.setAdapter(activity.orderAdapter);
            activity.finishListLoading();
        }
    }
}
