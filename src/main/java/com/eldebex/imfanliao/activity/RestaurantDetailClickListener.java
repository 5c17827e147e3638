/*
 * Opens MyRestCom with the order's restaurant id and name under res_id and res_name.
 * OrderConfirmHandler attaches it to the comment view, which is shown only for orderType 4.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class RestaurantDetailClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  RestaurantDetailClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("res_id", this.handler.confirm.resId);
    localIntent.putExtra("res_name", this.handler.confirm.resName.toString());
    localIntent.setClass(this.handler.confirm, MyRestCom.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
