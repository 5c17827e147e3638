/*
 * Moves on from the Menutip picker. With nothing selected it only shows a toast. Otherwise it
 * opens Menuiden, or MenuidenMod with Modify set to 1 when modify is 1. It passes selectedList,
 * the restaurant and order ids and the restaurant name, and leaves Menutip open.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

final class MenutipNextClickListener
  implements View.OnClickListener
{
  final Menutip menutip;
  
  MenutipNextClickListener(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (this.menutip.selectedList.size() == 0)
    {
      Toast.makeText(this.menutip, "您还未选!", Toast.LENGTH_LONG).show();
      return;
    }
    try
    {
      Intent intent = new Intent(this.menutip, Menuiden.class);
      if ((this.menutip.modify != null) && (this.menutip.modify.equals("1")))
      {
        intent = new Intent(this.menutip, MenuidenMod.class);
        intent.putExtra("Modify", "1");
      }
      intent.putParcelableArrayListExtra("selectedlist", (ArrayList)this.menutip.selectedList);
      intent.putExtra("rest_id", this.menutip.restId);
      intent.putExtra("order_id", this.menutip.orderId);
      intent.putExtra("restname", this.menutip.getIntent().getStringExtra("restname"));
      intent.putExtras(intent);
      this.menutip.startActivity(intent);
      return;
    }
    catch (Exception localException)
    {
      // Any exception while building or starting the intent is shown as its message in a toast
      // instead of being thrown.
      Toast.makeText(this.menutip, localException.getMessage(), 30).show();
    }
  }
}
