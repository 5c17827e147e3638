/*
 * Dialog click listener that acts on the choice SourceChoiceListener stored in selectedChoice.
 * Choice 0 starts the camera with request code 1, writing its output to temp1.jpg through
 * temp4.jpg on external storage as chosen by photoIndex. Choice 1 opens the gallery image picker
 * with request code 0. Both results come back to MyRestCom through startActivityForResult.
 */
package com.eldebex.imfanliao.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

final class PhotoSourceListener2 implements DialogInterface.OnClickListener {
    final MyRestCom activity;

    PhotoSourceListener2(MyRestCom activity) {
        this.activity=activity;
    }


        @Override
        public final void onClick(DialogInterface dialog, int which) {
            // The dialog is closed before either activity is launched. With any other
            // selectedChoice, nothing else happens.
            dialog.cancel();
            if (activity.selectedChoice == 0) {
                // 照相获取图片
                Intent getImageByCamera = new Intent(
                        "android.media.action.IMAGE_CAPTURE");
                // The checks are separate ifs. A photoIndex outside 1 to 4 adds no EXTRA_OUTPUT,
                // so no temp file is named as the camera output.
                if (activity.photoIndex == 1)
                    getImageByCamera.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "temp1.jpg")));
                if (activity.photoIndex == 2)
                    getImageByCamera.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "temp2.jpg")));
                if (activity.photoIndex == 3)
                    getImageByCamera.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "temp3.jpg")));
                if (activity.photoIndex == 4)
                    getImageByCamera.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(Environment
                                    .getExternalStorageDirectory(), "temp4.jpg")));

                activity.startActivityForResult(getImageByCamera, 1);
            } else if (activity.selectedChoice == 1) {
                // 图库获取图片
                Intent getImage = new Intent(Intent.ACTION_PICK, null);
                getImage.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "image/*");
                activity.startActivityForResult(getImage, 0);
            }
        }

}
