/*
 * Opens SearchActivity with an explicit intent on each click; the AroundActivity is not finished,
 * so back returns to it.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class OpenSearchClickListener implements View.OnClickListener {
   final AroundActivity activity;

   OpenSearchClickListener(AroundActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity, SearchActivity.class);
      this.activity.startActivity(intent);
   }
}
