/*
 * Passes the clicked view to OrderServerActivity.showPopupWindow, so the activity opens its popup
 * for that view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class OrderServerClickListener
  implements View.OnClickListener
{
  final OrderServerActivity activity;

  OrderServerClickListener(OrderServerActivity paramOrderServerActivity)
  {
    this.activity = paramOrderServerActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showPopupWindow(paramView);
  }
}
