/*
 * Records the item the user taps in MyDishCom's photo source list, storing its index in
 * selectedChoice for PhotoSourceListener to act on.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnClickListener {
    final MyDishCom owner;

    ChoiceListener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
      owner.selectedChoice = paramInt;
    }
}
