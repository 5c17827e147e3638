/*
 * Starts filling photo slot 1 of a dish comment. When external storage is mounted, it records
 * index 1, which picks temp1.jpg, and opens the upload choice dialog; otherwise it shows an SD
 * card warning.
 */
package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class PickPhotoSlot1Listener implements View.OnClickListener {
    final MyDishCom owner;

    PickPhotoSlot1Listener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(View paramView) {
      if (Environment.getExternalStorageState().equals("mounted")) {
        owner.photoIndex = 1;
        owner.showUploadChoiceDialog();
      } else {
        Toast.makeText(owner, "SD卡不可用,请插入SD卡", Toast.LENGTH_LONG).show();
      }
    }
}
