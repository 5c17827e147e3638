/*
 * Loads a further page for the filter currently shown on the select button, on a worker thread. It
 * then posts what 1 to messageHandler, where the single-filter threads post 0.
 * OrderActivityRefresher raises pageNo by one before starting it.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadByFilterThread extends Thread
{
  final OrderActivityRefresher loadMoreTask;

  OrderLoadByFilterThread(OrderActivityRefresher paramOrderLoadMoreRunnable)
  {
    this.loadMoreTask = paramOrderLoadMoreRunnable;
  }

  @Override
  public final void run()
  {
    // The filter shown on the select button decides which status is loaded
    if (this.loadMoreTask.activity.selectButton.getText().equals("默认"))
      this.loadMoreTask.activity.loadOrders(this.loadMoreTask.activity.userId, this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("未点餐订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "0", this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("已点餐订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "1", this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("已确认订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "2", this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("已入厨订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "3", this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("已完成订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "4", this.loadMoreTask.activity.pageNo);
    else if (this.loadMoreTask.activity.selectButton.getText().equals("全部订单"))
      this.loadMoreTask.activity.loadOrdersByType(this.loadMoreTask.activity.userId, "", this.loadMoreTask.activity.pageNo);
    // The chain above uses the same codes as the filter threads: loadOrders for the default label,
    // "0" to "4" for the five status labels, and the empty code for the last label. The message is
    // sent even when no label matched and nothing was loaded.
    Message localMessage = new Message();
    localMessage.what = 1;
    this.loadMoreTask.activity.messageHandler.sendMessage(localMessage);
  }
}
