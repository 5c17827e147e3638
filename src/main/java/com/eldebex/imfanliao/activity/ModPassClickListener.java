/*
 * Click handler on the account management screen that opens ModPass. AccountManage is not
 * finished, so leaving ModPass returns there.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class ModPassClickListener
  implements View.OnClickListener
{
  final AccountManage accountManage;
  
  ModPassClickListener(AccountManage paramAccountManage)
  {
    this.accountManage = paramAccountManage;
  }
  
  @Override
  public final void onClick(View v)
  {
    Intent localIntent = new Intent(this.accountManage, ModPass.class);
    this.accountManage.startActivity(localIntent);
  }
}
