package com.eldebex.imfanliao;

import android.view.View;

/**
 * Closes the new share screen directly, without the confirmation dialog.
 */
final class ShareNewExitListener implements View.OnClickListener {
    final ShareNewActivity activity;

    ShareNewExitListener(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        activity.finish();
    }
}
