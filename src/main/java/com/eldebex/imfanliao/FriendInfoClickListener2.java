/*
 * Opens FriendInfoActivity for a comment's author when the avatar is tapped. It passes that
 * comment's user id as target_id, an empty id and type "0".
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.ShareComment;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class FriendInfoClickListener2 implements View.OnClickListener {
    private final int position;
    final ShareDetailAdapter adapter;

    FriendInfoClickListener2(final ShareDetailAdapter adapter, final int index) {
        this.adapter = adapter;
        position = index;
    }

    @Override
    public final void onClick(final View view) {
        final Intent intent = new Intent();
        intent.setClass(adapter.activity, FriendInfoActivity.class);
        intent.putExtra("id", "");
        // Reads the adapter's list at tap time, so the position must still be valid if the list
        // has changed since binding.
        intent.putExtra("target_id", ((ShareComment) adapter.items.get(position)).getUserId());
        intent.putExtra("type", "0");
        adapter.activity.startActivity(intent);
    }
}
