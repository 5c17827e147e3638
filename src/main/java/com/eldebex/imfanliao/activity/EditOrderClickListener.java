/*
 * Opens BookMod prefilled with every booking field held on OrderConfirm, for an order whose
 * orderType is 0. Its keys (orderid, resid, resname) differ from the rest_id and order_id keys
 * that the menu listeners use.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class EditOrderClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  EditOrderClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("orderid", this.handler.confirm.orderId);
    localIntent.putExtra("resid", this.handler.confirm.resId);
    localIntent.putExtra("resname", this.handler.confirm.resName);
    localIntent.putExtra("personnum", this.handler.confirm.personNum);
    localIntent.putExtra("tabletype", this.handler.confirm.tableType);
    localIntent.putExtra("name", this.handler.confirm.contact);
    localIntent.putExtra("phone", this.handler.confirm.telephone);
    localIntent.putExtra("remark", this.handler.confirm.remark);
    localIntent.putExtra("time", this.handler.confirm.orderTime);
    // Both type extras are the string "0", in line with the orderType 0 branch that attaches this
    // listener. EditOrderTypeOneClickListener sends "1" and omits takeout_type.
    localIntent.putExtra("order_type", "0");
    localIntent.putExtra("takeout_type", "0");
    localIntent.setClass(this.handler.confirm, BookMod.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
