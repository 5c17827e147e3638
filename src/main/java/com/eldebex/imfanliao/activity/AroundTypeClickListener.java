/*
 * Forwards each click to AroundActivity.showSortPopup with the activity given at construction and
 * the clicked view.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class AroundTypeClickListener implements View.OnClickListener {
   final AroundActivity activity;

   AroundTypeClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AroundActivity.showSortPopup(this.activity, view);
   }
}
