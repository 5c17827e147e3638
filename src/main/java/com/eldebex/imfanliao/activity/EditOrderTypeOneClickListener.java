/*
 * Opens BookMod with the same prefilled booking extras as EditOrderClickListener.
 * OrderConfirmHandler binds it to the fix button when orderType is 1.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class EditOrderTypeOneClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  EditOrderTypeOneClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    // The keys are the short forms orderid, resid and resname, not the rest_id and order_id keys
    // used by the menu listeners.
    localIntent.putExtra("orderid", this.handler.confirm.orderId);
    localIntent.putExtra("resid", this.handler.confirm.resId);
    localIntent.putExtra("resname", this.handler.confirm.resName);
    localIntent.putExtra("personnum", this.handler.confirm.personNum);
    localIntent.putExtra("tabletype", this.handler.confirm.tableType);
    localIntent.putExtra("name", this.handler.confirm.contact);
    localIntent.putExtra("phone", this.handler.confirm.telephone);
    localIntent.putExtra("remark", this.handler.confirm.remark);
    localIntent.putExtra("time", this.handler.confirm.orderTime);
    // order_type is the string "1" here, and unlike in EditOrderClickListener no takeout_type
    // extra is added.
    localIntent.putExtra("order_type", "1");
    localIntent.setClass(this.handler.confirm, BookMod.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
