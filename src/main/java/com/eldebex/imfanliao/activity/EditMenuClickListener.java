/*
 * Opens MenuidenMod with the current order and restaurant ids. OrderConfirmHandler binds it to the
 * menu button when orderType is 1, and the fields are read when the user taps.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class EditMenuClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  EditMenuClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("order_id", this.handler.confirm.orderId);
    localIntent.putExtra("rest_id", this.handler.confirm.resId);
    localIntent.setClass(this.handler.confirm, MenuidenMod.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
