/*
 * Ends the MyKeep screen when its view is clicked, which returns the user to the previous screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FinishKeepListener implements View.OnClickListener {
    final MyKeep owner;

    FinishKeepListener(MyKeep paramMyKeep) {
       owner = paramMyKeep;
    }

    @Override
    public final void onClick(View paramView) {
      owner.finish();
    }
}
