/*
 * Opens the AboutUs screen from MoreActivity on click with an explicit intent, without the network
 * check that the notice and VIP entries make.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenAboutListener implements View.OnClickListener {
    final MoreActivity owner;

    OpenAboutListener(MoreActivity paramMoreActivity) {
       owner = paramMoreActivity;
    }

    @Override
    public final void onClick(View arg) {
      Intent localIntent = new Intent();
      localIntent.setClass(owner, AboutUs.class);
      owner.startActivity(localIntent);
    }
}
