/*
 * Finishes the AroundActivity given at construction whenever the view this is attached to is
 * clicked.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class CloseActivityListener implements View.OnClickListener {
   final AroundActivity activity;

   CloseActivityListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
