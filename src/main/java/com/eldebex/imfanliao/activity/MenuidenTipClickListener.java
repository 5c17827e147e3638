/*
 * Opens Menutip from Menuiden to pick more dishes, passing the restaurant and order ids and the
 * current selectedList. It sets no Modify extra and does not finish Menuiden.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

final class MenuidenTipClickListener
  implements View.OnClickListener
{
  final Menuiden menuiden;
  
  MenuidenTipClickListener(Menuiden paramMenuiden)
  {
    this.menuiden = paramMenuiden;
  }
  
  @Override
  public final void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("rest_id", this.menuiden.restId);
    localIntent.putExtra("order_id", this.menuiden.orderId);
    localIntent.putParcelableArrayListExtra("selectedlist", (ArrayList)this.menuiden.selectedList);
    localIntent.setClass(this.menuiden, Menutip.class);
    this.menuiden.startActivity(localIntent);
  }
}
