/*
 * Closes the OrderConfirm screen on a click by calling finish on the activity given to the
 * constructor.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class OrderConfirmCloseClickListener
  implements View.OnClickListener
{
  final OrderConfirm confirm;

  OrderConfirmCloseClickListener(OrderConfirm paramOrderConfirm)
  {
    this.confirm = paramOrderConfirm;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.confirm.finish();
  }
}
