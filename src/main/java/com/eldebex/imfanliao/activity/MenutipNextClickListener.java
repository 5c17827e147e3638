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
    // An empty selection goes no further, so the next screen always receives at least one dish.
    if (this.menutip.selectedList.size() == 0)
    {
      Toast.makeText(this.menutip, "您还未选!", Toast.LENGTH_LONG).show();
      return;
    }
    try
    {
      Intent localIntent1 = new Intent(this.menutip, Menuiden.class);
      // Modify "1" goes to MenuidenMod and passes the flag on; any other value, or null, goes to
      // Menuiden.
      if ((this.menutip.modify != null) && (this.menutip.modify.equals("1")))
      {
        localIntent1 = new Intent(this.menutip, MenuidenMod.class);
        localIntent1.putExtra("Modify", "1");
      }
      // The cast requires selectedList to be an ArrayList.
      localIntent1.putParcelableArrayListExtra("selectedlist", (ArrayList)this.menutip.selectedList);
      localIntent1.putExtra("rest_id", this.menutip.restId);
      localIntent1.putExtra("order_id", this.menutip.orderId);
      localIntent1.putExtra("restname", this.menutip.getIntent().getStringExtra("restname"));
      localIntent1.putExtras(localIntent1);
      // Menutip is not finished, so it stays on the back stack.
      this.menutip.startActivity(localIntent1);
      return;
    }
    catch (Exception localException)
    {
      // Any failure while building or starting the intent shows its message instead of crashing.
      Toast.makeText(this.menutip, localException.getMessage(), 30).show();
    }
  }
}
