/*
 * Opens FriendInfoActivity for the visitor at a fixed row of the adapter's visited list. It passes
 * that visitor's user id as target_id and "5" as type.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.FriendInfoActivity;
import service.eldebex.imfanliao.model.Visited;

final class FriendInfoClickListener implements View.OnClickListener {
	final VisitedAdapter adapter;
	private int position;

	public FriendInfoClickListener(VisitedAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;

		return;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.adapter.context, FriendInfoActivity.class);
		intent.putExtra("target_id",
				((Visited) this.adapter.visitedList.get(this.position)).getUserId());
		intent.putExtra("type", "5");
		adapter.context.startActivity(intent);
	}
}
