/*
 * Camera choice in the photo-source dialog. It creates an image file, stores its file Uri on the
 * activity as cameraUri, and launches the image-capture intent with request code 1, asking it to
 * write the photo to that Uri. Any exception is logged and shown as a toast, and the dialog is
 * dismissed in every case.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class CameraClickListener implements View.OnClickListener
{
    final PhotoWayClickListener owner;
    private final Dialog dialog;

    CameraClickListener(final PhotoWayClickListener owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(final View v) {
        try {
            final Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            final File imageFile = ImageUtils.createImageFile(this.owner.activity);
            // If no file comes back, nothing is launched and no message is shown.
            if (imageFile != null) {
                // The Uri is stored on the activity before launching, so it is already set when
                // the camera returns.
                this.owner.activity.cameraUri = Uri.fromFile(imageFile);
                intent.putExtra("output", this.owner.activity.cameraUri);
                this.owner.activity.startActivityForResult(intent, 1);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this.owner.activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
        this.dialog.dismiss();
    }
}
