/*
 * Loads the user's orders with an empty status code at the current page on a worker thread, then
 * posts what 0 to messageHandler. OrderFilterItemClickListener starts it for position 6.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderLoadAllStatusThread extends Thread
{
  final OrderFilterItemClickListener filterListener;

  OrderLoadAllStatusThread(OrderFilterItemClickListener paramOrderFilterItemClickListener)
  {
    this.filterListener = paramOrderFilterItemClickListener;
  }

  @Override
  public final void run()
  {
    this.filterListener.activity.loadOrdersByType(this.filterListener.activity.userId, "", this.filterListener.activity.pageNo);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.filterListener.activity.messageHandler.sendMessage(localMessage);
  }
}
