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
        final Button button = (Button)dialog.findViewById(R.id.bt_camera);
        final Button button2 = (Button)dialog.findViewById(R.id.bt_album);
        button.setOnClickListener(new CameraClickListener(this, dialog));
        button2.setOnClickListener(new AlbumClickListener(this, dialog));
        dialog.show();
    }
}
