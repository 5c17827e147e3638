package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundPriceClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundPriceClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Runs with or without a network, unlike the location-gated listener.
      AroundActivity.showPricePopup(this.activity, view);
   }
}
