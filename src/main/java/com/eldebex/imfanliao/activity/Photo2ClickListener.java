/*
 * Prepares photo slot 2 on click. With external storage mounted, it sets photoIndex to 2, which
 * later picks temp2.jpg as the camera target, and opens the source dialog. Otherwise it shows a
 * toast.
 */
package com.eldebex.imfanliao.activity;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class Photo2ClickListener implements View.OnClickListener {
    final MyRestCom activity;

    Photo2ClickListener(MyRestCom activity) { this.activity=activity;}

    @Override
    public final void onClick(View v) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            activity.photoIndex = 2;
            activity.showUploadChoiceDialog();
        } else
            Toast.makeText(activity, "SD卡不可用,请插入SD卡",
                    Toast.LENGTH_LONG).show();
    }
}
