/*
 * Click handler that closes its Menuiden screen by finishing the activity, with no confirmation
 * and nothing saved.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class MenuidenCancelClickListener
  implements View.OnClickListener
{
  final Menuiden menuiden;
  
  MenuidenCancelClickListener(Menuiden paramMenuiden)
  {
    this.menuiden = paramMenuiden;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.menuiden.finish();
  }
}
