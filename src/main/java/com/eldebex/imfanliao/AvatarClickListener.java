/*
 * Opens FriendInfoActivity when an avatar in the dinner party detail list is tapped, passing an
 * empty id, type "0", and the Attribute note of the comment at that row as target_id.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

import com.eldebex.imfanliao.v2.model.Attribute;

/**
 * 参与人的头像点击监听类,打开参与人信息界面
 */
final class AvatarClickListener implements View.OnClickListener {

    AvatarClickListener(DinnerPartyAdapter2 parent, int position) {
        super();

        this.adapter = parent;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.host, FriendInfoActivity.class);
        intent.putExtra("id", "");
        // The list is read at click time, not bind time, so position must still be valid in
        // DinnerPartyDetail.commentList when the avatar is tapped.
        intent.putExtra("target_id", ((Attribute) DinnerPartyDetail.commentList.get(position)).getNote());
        intent.putExtra("type", "0");
        adapter.host.startActivity(intent);
    }

    private final int position;
    final DinnerPartyAdapter2 adapter;
}
