/*
 * Closes the ModPass screen when its view is clicked, which returns the user to the previous
 * screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {
    final ModPass owner;
    FinishClickListener2(ModPass paramModPass){
      owner = paramModPass;
    }

    @Override
    public final void onClick(View arg0) {
      owner.finish();
    }
}
