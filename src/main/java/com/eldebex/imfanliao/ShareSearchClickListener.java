/*
 * Opens ShareSearchActivity from the new-share screen, passing no extras and waiting for its
 * result under request code 6.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class ShareSearchClickListener implements View.OnClickListener {
    final ShareNewActivity activity;

    ShareSearchClickListener(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        Intent intent = new Intent(activity, ShareSearchActivity.class);
        activity.startActivityForResult(intent, 6);
    }
}
