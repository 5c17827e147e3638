/*
 * Opens the comment screen for the current share. It passes the share id, the owner's user id and
 * the share's name as extras under id, share_userid and share_title.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class ShareDetailCommentClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    ShareDetailCommentClickListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent();
        localIntent.setClass(activity, ShareCommentActivity.class);
        localIntent.putExtra("id", activity.shareInfo.getId());
        localIntent.putExtra("share_userid", activity.shareInfo.getUserId());
        localIntent.putExtra("share_title", activity.shareInfo.getCanName());
        activity.startActivity(localIntent);
    }
}
