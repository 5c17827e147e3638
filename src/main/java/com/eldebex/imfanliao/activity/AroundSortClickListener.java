/*
 * Forwards each click to AroundActivity.showDistancePopup, passing the activity given at
 * construction and the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundSortClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundSortClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AroundActivity.showDistancePopup(this.activity, view);
   }
}
