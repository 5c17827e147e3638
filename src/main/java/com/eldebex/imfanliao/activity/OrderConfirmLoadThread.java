package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Fetches the order detail on a worker thread, then posts what 0 so the handler fills the views,
 * or what 1 when the load failed.
 */
final class OrderConfirmLoadThread extends Thread
{
  final OrderConfirm confirm;

  OrderConfirmLoadThread(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void run()
  {
    boolean loaded = this.confirm.loadOrderDetail(this.confirm.orderId);
    Message localMessage = new Message();
    // what 1 tells of a failed load; what 0 fills the views.
    localMessage.what = loaded ? 0 : 1;
    this.confirm.handler.sendMessage(localMessage);
  }
}
