/*
 * Opens FriendInfoActivity for the share's owner. It passes the owner's user id as target_id,
 * together with an empty id and a type of "5".
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class ShareDetailFriendClickListener implements View.OnClickListener {

    final ShareDetailActivity activity;

    ShareDetailFriendClickListener(ShareDetailActivity act) {
        activity = act;
    }

    public final void onClick(View paramView) {
        Intent intent = new Intent();
        intent.setClass(activity, FriendInfoActivity.class);
        intent.putExtra("id", "");
        intent.putExtra("target_id", activity.shareInfo.getUserId());
        intent.putExtra("type", "5");
        activity.startActivity(intent);
    }
}
