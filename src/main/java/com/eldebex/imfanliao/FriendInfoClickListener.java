/*
 * Opens FriendInfoActivity for one row of a DinnerPartyAdapter, passing that row's getNickName
 * value as target_id, an empty id and type '0'.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.UserProfile;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class FriendInfoClickListener implements View.OnClickListener {

	final DinnerPartyAdapter adapter;

	FriendInfoClickListener(DinnerPartyAdapter paramDinnerPartyAdapter,
			int paramInt) {
		this.adapter = paramDinnerPartyAdapter;
		// The index is fixed when the row is bound, but the item is read at click time. If items
		// changes in between, the click opens whoever now sits at that index.
		this.position = paramInt;
	}

	private final int position;

	@Override
	public final void onClick(View paramView) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, FriendInfoActivity.class);
		intent.putExtra("id", "");
		intent.putExtra("target_id",
				((UserProfile)this.adapter.items.get(this.position)).getNickName());
		intent.putExtra("type", "0");
		this.adapter.context.startActivity(intent);
	}
}
