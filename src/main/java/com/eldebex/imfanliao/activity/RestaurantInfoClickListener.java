/*
 * Opens RestInfo for the order's restaurant with the location saved in the private "user"
 * preferences. OrderConfirmHandler binds it to the fix button when orderType is 3.
 */
package com.eldebex.imfanliao.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

final class RestaurantInfoClickListener
  implements View.OnClickListener
{
  final OrderConfirmHandler handler;

  RestaurantInfoClickListener(OrderConfirmHandler paramOrderConfirmHandler)
  {
    this.handler = paramOrderConfirmHandler;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent();
    SharedPreferences localSharedPreferences = this.handler.confirm.getSharedPreferences("user", Context.MODE_PRIVATE);
    // Saved coordinates are strings, and missing ones fall back to the fixed strings given here,
    // so both extras are always present.
    localIntent.putExtra("locallat", "" + localSharedPreferences.getString("latitude", "39.116"));
    localIntent.putExtra("locallon", "" + localSharedPreferences.getString("longitude", "116.816"));
    localIntent.putExtra("rest_id", this.handler.confirm.resId);
    localIntent.setClass(this.handler.confirm, RestInfo.class);
    this.handler.confirm.startActivity(localIntent);
  }
}
