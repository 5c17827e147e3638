package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Same steps as OrderConfirmLoadThread: fetch the detail on a worker thread, then post what 0.
 */
final class OrderConfirmReloadThread extends Thread
{
  final OrderConfirm confirm;

  OrderConfirmReloadThread(OrderConfirm paramOrderConfirm)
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
