/*
 * Click handler that closes the MenuidenMod screen by finishing it; nothing is saved or sent
 * before it closes.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class MenuidenModCancelClickListener
  implements View.OnClickListener
{
  final MenuidenMod menuidenMod;
  
  MenuidenModCancelClickListener(MenuidenMod paramMenuidenMod)
  {
    this.menuidenMod = paramMenuidenMod;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.menuidenMod.finish();
  }
}
