/*
 * Forwards each click to AroundActivity.showPricePopup, passing the activity given at construction
 * and the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundFilterClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundFilterClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AroundActivity.showPricePopup(this.activity, view);
   }
}
