/*
 * Opens the MyVip screen from MoreActivity on click, but only when NetworkUtil reports a
 * connection. Otherwise it shows the network dialog and the user stays on the current screen.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.util.NetworkUtil;

final class OpenVipListener implements View.OnClickListener {
    final MoreActivity owner;

    OpenVipListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View paramView) {
      if (!NetworkUtil.isNetworkConnected(owner.self))
        NetworkUtil.showNetworkDialog(owner.self, owner);
      else {
        Intent localIntent = new Intent(owner, MyVip.class);
        owner.startActivity(localIntent);
      }
    }
  }
