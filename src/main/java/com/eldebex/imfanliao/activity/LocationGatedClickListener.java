/*
 * Guards the group popup behind a network check. The activity's activity field is the context for
 * both the check and the dialog, and the AroundActivity itself is also handed to the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.util.NetworkUtil;

final class LocationGatedClickListener implements View.OnClickListener {
   final AroundActivity activity;

   LocationGatedClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Without a network only the dialog appears; showGroupPopup runs only when connected.
      if(!NetworkUtil.isNetworkConnected(this.activity.activity)) {
         NetworkUtil.showNetworkDialog(this.activity.activity, this.activity);
      } else {
         AroundActivity.showGroupPopup(this.activity, view);
      }

   }
}
