/*
 * Acts on the photo source dialog's button, using the choice that ChoiceListener stored. Choice 0
 * opens the camera, choice 1 opens the gallery, and any other value only closes the dialog. The
 * request codes, 1 for the camera and 0 for the gallery, are what MyDishCom receives back when the
 * started activity returns.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class PhotoSourceListener implements DialogInterface.OnClickListener {
    final MyDishCom owner;

    PhotoSourceListener(MyDishCom paramMyDishCom) {
       owner = paramMyDishCom;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
       paramDialogInterface.cancel();
      if (owner.selectedChoice == 0) {
          Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The camera writes straight to temp<photoIndex>.jpg under the storage root, the file
        // ImagePrepareThread later uploads; photoIndex 2 gives temp2.jpg. An index outside 1 to 4
        // adds no output file.
        if (owner.photoIndex == 1)
          cameraIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp1.jpg")));
        if (owner.photoIndex == 2)
          cameraIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp2.jpg")));
        if (owner.photoIndex == 3)
          cameraIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp3.jpg")));
        if (owner.photoIndex == 4)
          cameraIntent.putExtra("output", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp4.jpg")));
          owner.startActivityForResult(cameraIntent, 1);
      } else if (owner.selectedChoice == 1) {
          Intent galleryIntent = new Intent("android.intent.action.PICK", null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
          owner.startActivityForResult(galleryIntent, 0);
      }
    }
}
