/*
 * Loads the user's orders with status code "0" at the current page on a worker thread, then posts
 * what 0 to messageHandler. OrderFilterItemClickListener starts it for position 1.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadUnorderedThread extends Thread
{
  final OrderFilterItemClickListener filterListener;

  OrderLoadUnorderedThread(OrderFilterItemClickListener paramOrderFilterItemClickListener)
  {
    this.filterListener = paramOrderFilterItemClickListener;
  }

  @Override
  public final void run()
  {
    this.filterListener.activity.loadOrdersByType(this.filterListener.activity.userId, "0", this.filterListener.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.filterListener.activity.messageHandler.sendMessage(localMessage);
  }
}
