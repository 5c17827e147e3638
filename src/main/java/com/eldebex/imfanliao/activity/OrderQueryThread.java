/*
 * Reloads orders off the main thread using the filter label shown on selectButton, then sends what
 * 2 to the activity's messageHandler. "默认" calls loadOrders. Each status label calls
 * loadOrdersByType with a code from "0" to "4", and "全部订单" passes an empty type.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderQueryThread extends Thread{

    final OrderRefreshRunnable refreshTask;

    OrderQueryThread(OrderRefreshRunnable refreshTask) { super(); this.refreshTask=refreshTask;}

    @Override
    public final void run(){
        // Labels are compared exactly. A label matching none of them loads nothing, but what 2 is
        // still sent, so the list is rebuilt from the orders that OrderRefreshRunnable cleared
        // before starting this thread.
        if (refreshTask.activity.selectButton.getText().equals("默认")) {
            refreshTask.activity.loadOrders(refreshTask.activity.userId,
                    refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("未点餐订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId,
                    "0", refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("已点餐订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId,
                    "1", refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("已确认订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId,
                    "2", refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("已入厨订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId,
                    "3", refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("已完成订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId,
                    "4", refreshTask.activity.pageNo);
        } else if (refreshTask.activity.selectButton.getText().equals("全部订单")) {
            refreshTask.activity.loadOrdersByType(refreshTask.activity.userId, "",
                    refreshTask.activity.pageNo);
        }
        // 通知界面更新
        Message msg = new Message();
        msg.what = 2;
        refreshTask.activity.messageHandler.sendMessage(msg);
    }
}
