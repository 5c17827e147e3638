/*
 * Opens RestInfo for the order's restaurant and passes the location saved in the private "user"
 * preferences. OrderConfirmHandler attaches this listener to the fix button when orderType is 2.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class ConfirmedReorderClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  ConfirmedReorderClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("rest_id", this.handler.confirm.resId);
    SharedPreferences localSharedPreferences = this.handler.confirm.getSharedPreferences("user", Context.MODE_PRIVATE);
    // The stored coordinates are strings. When none are stored, the fixed fallback strings are
    // sent instead, so RestInfo always receives both extras.
    localIntent.putExtra("locallat", "" + localSharedPreferences.getString("latitude", "39.116"));
    localIntent.putExtra("locallon", "" + localSharedPreferences.getString("longitude", "116.816"));
    localIntent.setClass(this.handler.confirm, RestInfo.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
