/*
 * Starts the camera for a new share and has it write the shot to a file from
 * ImageUtils.createImageFile. The file's Uri is kept in activity.tempUri so the result for request
 * code 1 can find the picture.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class CameraClickListener2 implements View.OnClickListener {
    final ShareNewActivity activity;
    private final Dialog dialog;

    CameraClickListener2(ShareNewActivity shareNewActivity, Dialog dialog2) {
        activity = shareNewActivity;
        dialog = dialog2;
    }

    @Override
    public final void onClick(View layout) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File mImageFile = ImageUtils.createImageFile(activity);
            // With no file, no camera starts and the dialog simply closes.
            if (mImageFile != null) {
                activity.tempUri = Uri.fromFile(mImageFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, activity.tempUri);
                activity.startActivityForResult(intent, 1);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }

        // Runs on every path, so the picker dialog closes whether or not the camera started.
        dialog.dismiss();
    }
}
