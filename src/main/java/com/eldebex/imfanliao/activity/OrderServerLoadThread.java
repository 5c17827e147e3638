/*
 * Loads orders with status code "2" at the activity's current page on a worker thread, then posts
 * what 0 so that OrderServerHandler shows them.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderServerLoadThread extends Thread
{
  final OrderServerActivity activity;

  OrderServerLoadThread(OrderServerActivity paramOrderServerActivity)
  {
    this.activity = paramOrderServerActivity;
  }

  @Override
  public final void run()
  {
    this.activity.loadOrders("2", this.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.activity.messageHandler.sendMessage(localMessage);
  }
}
