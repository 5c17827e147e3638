/*
 * Click handler that closes the Menutip dish picker by finishing the activity; nothing is passed
 * back.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class MenutipCancelClickListener
  implements View.OnClickListener
{
  final Menutip menutip;
  
  MenutipCancelClickListener(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.menutip.finish();
  }
}
