/*
 * Opens the big-image viewer with the share's picture string under imageStr, and does nothing when
 * that string is empty.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class ShareImageClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    ShareImageClickListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        if (!activity.shareInfo.getSharePics().equals("")) {
            Intent intent = new Intent(activity, ShowBigImageActivity.class);
            intent.putExtra("imageStr", activity.shareInfo.getSharePics());
            activity.startActivity(intent);
        }
    }
}
