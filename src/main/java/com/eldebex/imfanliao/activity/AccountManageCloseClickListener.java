/*
 * Closes the AccountManage screen on a click by calling finish on the activity given to the
 * constructor.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AccountManageCloseClickListener
  implements View.OnClickListener
{
  final AccountManage manage;

  AccountManageCloseClickListener(AccountManage paramAccountManage)
  {
    this.manage = paramAccountManage;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.manage.finish();
  }
}
