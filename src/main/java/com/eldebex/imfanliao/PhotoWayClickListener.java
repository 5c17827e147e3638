package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

/**
 * Offers a choice between a camera photo and an album picture. Both handlers receive this dialog.
 */
final class PhotoWayClickListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    PhotoWayClickListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Dialog dialog = new Dialog(this.activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_way_pic);
        final Button cameraButton = (Button)dialog.findViewById(R.id.bt_camera);
        final Button albumButton = (Button)dialog.findViewById(R.id.bt_album);
        cameraButton.setOnClickListener(new CameraClickListener(this, dialog));
        albumButton.setOnClickListener(new AlbumClickListener(this, dialog));
        dialog.show();
    }
}
