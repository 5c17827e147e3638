/*
 * Click handler that closes the comment screen it was built with, without submitting anything.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class CommentCancelClickListener implements View.OnClickListener {

    final ShareCommentActivity activity;

    CommentCancelClickListener(ShareCommentActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        activity.finish();
    }
}
