/*
 * Sends the order edit screen back to Menutip to change dishes. It passes the restaurant, order
 * and item ids with Modify set to 1, then finishes itself. Menutip's next button opens MenuidenMod
 * rather than Menuiden when its modify field is 1.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class MenuidenModTipClickListener
  implements View.OnClickListener
{
  final MenuidenMod menuidenMod;
  
  MenuidenModTipClickListener(MenuidenMod paramMenuidenMod)
  {
    this.menuidenMod = paramMenuidenMod;
  }
  
  @Override
  public final void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("rest_id", this.menuidenMod.restId);
    localIntent.putExtra("order_id", this.menuidenMod.orderId);
    localIntent.putExtra("dish_id", this.menuidenMod.itemId);
    localIntent.putExtra("Modify", "1");
    localIntent.setClass(this.menuidenMod, Menutip.class);
    this.menuidenMod.startActivity(localIntent);
    this.menuidenMod.finish();
  }
}
