/*
 * On what 0, which OrderServerLoadThread posts, dismisses the loading dialog and shows the
 * activity's orders through a new OrderListAdapter. Other what values are ignored.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.adapter.OrderListAdapter;

final class OrderServerHandler extends Handler
{
  final OrderServerActivity activity;

  OrderServerHandler(OrderServerActivity paramOrderServerActivity)
  {
    this.activity = paramOrderServerActivity;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    if (paramMessage.what == 0)
    {
      this.activity.loadingDialog.dismiss();
      // Both branches set a new adapter over the same list, and an empty list also gets a toast.
      // Either way, no rows from an earlier adapter remain.
      if (this.activity.orders.size() == 0)
      {
        Toast.makeText(this.activity, "没有订单", Toast.LENGTH_LONG).show();
        this.activity.orderAdapter = new OrderListAdapter(this.activity, this.activity.orders);
        this.activity.listView.setAdapter(this.activity.orderAdapter);
      }
      else
      {
        this.activity.orderAdapter = new OrderListAdapter(this.activity, this.activity.orders);
        this.activity.listView.setAdapter(this.activity.orderAdapter);
      }
    }
  }
}
