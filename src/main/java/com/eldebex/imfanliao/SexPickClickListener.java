/*
 * Opens the sex choice dialog by reusing the photo-source layout. Its camera and album buttons are
 * relabelled as the female and male options and wired to SexFemaleListener and SexMaleListener.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

final class SexPickClickListener implements View.OnClickListener
{
    final RegisterActivityOne activity;

    SexPickClickListener(final RegisterActivityOne activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View v) {
        final Dialog dialog = new Dialog(this.activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_way_pic);
        // bt_camera becomes the female option and bt_album the male one; the ids keep their
        // photo-dialog names.
        final Button femaleButton = (Button)dialog.findViewById(R.id.bt_camera);
        final Button maleButton = (Button)dialog.findViewById(R.id.bt_album);
        femaleButton.setText("妹纸");
        maleButton.setText("汉子");
        femaleButton.setOnClickListener(new SexFemaleListener(this, dialog));
        maleButton.setOnClickListener(new SexMaleListener(this, dialog));
        dialog.show();
    }
}
