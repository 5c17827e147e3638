package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundDistanceClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundDistanceClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // No network check here, unlike the location-gated listener.
      AroundActivity.showDistancePopup(this.activity, view);
   }
}
