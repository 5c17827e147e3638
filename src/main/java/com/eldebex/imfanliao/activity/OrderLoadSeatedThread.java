/*
 * Loads the user's orders with status code "3" at the current page on a worker thread, then posts
 * what 0 to messageHandler. It is started for filter position 4.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadSeatedThread extends Thread
{
  final OrderFilterItemClickListener filterListener;

  OrderLoadSeatedThread(OrderFilterItemClickListener paramOrderFilterItemClickListener)
  {
    this.filterListener = paramOrderFilterItemClickListener;
  }

  @Override
  public final void run()
  {
    this.filterListener.activity.loadOrdersByType(this.filterListener.activity.userId, "3", this.filterListener.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.filterListener.activity.messageHandler.sendMessage(localMessage);
  }
}
