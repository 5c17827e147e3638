/*
 * Opens FriendInfoActivity for the UserDetail at one list position, passing its id as "target_id"
 * and a fixed "type" of "4", started from the adapter's context.
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.UserDetail;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class EatItemClickListener implements View.OnClickListener {

	final EatListAdapter adapter;

	/**
	 * Fixed when the row is bound; onClick reads the adapter's current list at this index, so a
	 * UserDetail must still be there.
	 */
	private int position;

	public EatItemClickListener(EatListAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FriendInfoActivity.class);
		intent.putExtra("target_id", ((UserDetail) adapter.list.get(position)).getId());
		intent.putExtra("type","4");
		adapter.context.startActivity(intent);
	}
}
