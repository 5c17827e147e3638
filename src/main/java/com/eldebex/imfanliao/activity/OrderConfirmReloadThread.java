package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Same steps as OrderConfirmLoadThread: fetch the detail on a worker thread, then post what 0, or
 * what 1 when the load failed.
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
    boolean loaded = this.confirm.loadOrderDetail(this.confirm.orderId);
    Message localMessage = new Message();
    // what 1 tells of a failed load; what 0 fills the views.
    localMessage.what = loaded ? 0 : 1;
    this.confirm.handler.sendMessage(localMessage);
  }
}
