/*
 * Finishes the new-share screen on click, with no confirmation dialog and no result set.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {
    final ShareNewActivity activity;

    FinishClickListener3(ShareNewActivity shareNewActivity) {
        activity = shareNewActivity;
    }

    @Override
    public final void onClick(View layout) {
        activity.finish();
    }
}
