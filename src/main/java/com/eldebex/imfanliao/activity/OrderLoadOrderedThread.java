/*
 * Loads the user's orders with status code "1" at the current page on a worker thread, then posts
 * what 0 to messageHandler. OrderFilterItemClickListener starts it for position 2.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadOrderedThread extends Thread
{
  final OrderFilterItemClickListener filterListener;

  OrderLoadOrderedThread(OrderFilterItemClickListener paramOrderFilterItemClickListener)
  {
    this.filterListener = paramOrderFilterItemClickListener;
  }

  @Override
  public final void run()
  {
    this.filterListener.activity.loadOrdersByType(this.filterListener.activity.userId, "1", this.filterListener.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.filterListener.activity.messageHandler.sendMessage(localMessage);
  }
}
