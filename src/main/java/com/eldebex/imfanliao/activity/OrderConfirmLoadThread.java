package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Fetches the order detail on a worker thread, then posts what 0 so the handler fills the views.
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
    this.confirm.loadOrderDetail(this.confirm.orderId);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.confirm.handler.sendMessage(localMessage);
  }
}
