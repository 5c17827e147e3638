package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Loads the next page on a worker thread. The select button's label picks the status: the default
 * label uses loadOrders, the status labels pass "0" to "4", and the all-orders label passes "".
 */
final class OrderLoadByFilterThread extends Thread
{
  final OrderActivityRefresher refresher;

  OrderLoadByFilterThread(OrderActivityRefresher paramOrderActivityRefresher)
  {
    this.refresher = paramOrderActivityRefresher;
  }

  @Override
  public final void run()
  {
    // The filter shown on the select button decides which status is loaded
    if (this.refresher.activity.selectButton.getText().equals("默认"))
      this.refresher.activity.loadOrders(this.refresher.activity.userId, this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("未点餐订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "0", this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("已点餐订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "1", this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("已确认订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "2", this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("已入厨订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "3", this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("已完成订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "4", this.refresher.activity.pageNo);
    else if (this.refresher.activity.selectButton.getText().equals("全部订单"))
      this.refresher.activity.loadOrdersByType(this.refresher.activity.userId, "", this.refresher.activity.pageNo);
    // what 1 marks a paged load and is sent even when no label matched. The filter-change threads
    // send what 0.
    Message localMessage = new Message();
    localMessage.what = 1;
    this.refresher.activity.messageHandler.sendMessage(localMessage);
  }
}
