/*
 * On click, sends an add-friend request for the share's owner in the background. The reply goes to
 * the activity's handler, and the value 8 is passed to the thread.
 */
package com.eldebex.imfanliao;

import android.view.View;

import com.eldebex.imfanliao.v2.net.ResultMessageThread;

final class ShareDetailLoadClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    ShareDetailLoadClickListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        new ResultMessageThread(activity.handler,
                ShareDetailActivity.buildAddFriendUrl(activity, activity.shareInfo.getUserId()), 8).start();
    }
}
