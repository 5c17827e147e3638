/*
 * Starts AccountManage from MoreActivity with an explicit intent on click, without checking the
 * network connection first.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenAccountManageListener implements View.OnClickListener {
    final MoreActivity owner;

    OpenAccountManageListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      Intent localIntent = new Intent(owner, AccountManage.class);
      owner.startActivity(localIntent);
    }
}
