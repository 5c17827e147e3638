/*
 * Forwards each click to AroundActivity.showCityPopup with the activity given at construction and
 * the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundMapClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundMapClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AroundActivity.showCityPopup(this.activity, view);
   }
}
