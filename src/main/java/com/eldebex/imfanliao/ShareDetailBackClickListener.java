/*
 * Click handler that closes the share detail screen it was built with.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class ShareDetailBackClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    ShareDetailBackClickListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        activity.finish();
    }
}
