/*
 * Closes a MyDishCom dialog by cancelling it when the attached button is pressed, and changes no
 * activity state.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    final MyDishCom owner;

    DialogCancelListener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
      paramDialogInterface.cancel();
    }
}
