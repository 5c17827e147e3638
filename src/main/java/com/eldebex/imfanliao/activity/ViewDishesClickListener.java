/*
 * Opens DishesInfo with the order's restaurant and order ids. OrderConfirmHandler sets it on the
 * menu button when orderType is 4, and the ids are read at click time.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ViewDishesClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  ViewDishesClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("rest_id", this.handler.confirm.resId);
    localIntent.putExtra("order_id", this.handler.confirm.orderId);
    localIntent.setClass(this.handler.confirm, DishesInfo.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
