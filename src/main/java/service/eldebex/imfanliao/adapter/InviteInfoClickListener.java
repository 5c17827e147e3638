/*
 * Opens FriendInfoActivity for the banner at a fixed row of a ChatListAdapter. It passes the
 * banner's extra value as target_id, an empty id and "0" as type.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.Banner;
import service.eldebex.imfanliao.activity.FriendInfoActivity;

 final class InviteInfoClickListener implements View.OnClickListener {
    final ChatListAdapter adapter;
    private final int position;

    InviteInfoClickListener(ChatListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        return;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.adapter.context, FriendInfoActivity.class);
        intent.putExtra("id", "");
        // The item is read from the adapter's list when the click happens, so the position must
        // still refer to the same banner.
        intent.putExtra("target_id", ((Banner) this.adapter.items.get(this.position)).getExtra());
        intent.putExtra("type", "0");
        this.adapter.context.startActivity(intent);
        return;
    }
}
