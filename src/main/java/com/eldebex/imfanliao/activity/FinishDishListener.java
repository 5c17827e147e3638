/*
 * Ends the MyDishCom screen when its view is clicked, which returns the user to the previous
 * screen.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FinishDishListener implements View.OnClickListener {
    final MyDishCom owner;

    FinishDishListener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(View paramView) {
      owner.finish();
    }
}
