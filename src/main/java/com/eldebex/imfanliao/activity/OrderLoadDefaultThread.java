/*
 * Loads the user's orders through loadOrders, with no status code, at the current page on a worker
 * thread. It then posts what 0 to messageHandler and is started for filter position 0.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadDefaultThread extends Thread
{
  final OrderFilterItemClickListener filterListener;

  OrderLoadDefaultThread(OrderFilterItemClickListener paramOrderFilterItemClickListener)
  {
    this.filterListener = paramOrderFilterItemClickListener;
  }

  @Override
  public final void run()
  {
    this.filterListener.activity.loadOrders(this.filterListener.activity.userId, this.filterListener.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.filterListener.activity.messageHandler.sendMessage(localMessage);
  }
}
