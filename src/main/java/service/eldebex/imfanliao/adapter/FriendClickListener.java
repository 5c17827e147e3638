/*
 * Opens FriendInfoActivity for one friend row, passing the record id as "id", the person to show
 * as "target_id" and the owning adapter's type as "type".
 */
package service.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import service.eldebex.imfanliao.activity.FriendInfoActivity;

final class FriendClickListener implements View.OnClickListener {
	final FriendListAdapter adapter;
	/**
	 * Both ids are fixed when FriendListAdapter binds the row; a rebound row gets a new listener.
	 */
	private String recordId,targetUserId;
	
	public FriendClickListener(FriendListAdapter adapter, String recordId,String targetUserId) { 
		super();
		this.adapter = adapter;
		this.recordId = recordId;
		this.targetUserId=targetUserId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, FriendInfoActivity.class);
		intent.putExtra("id", recordId);
		intent.putExtra("target_id", targetUserId);
		intent.putExtra("type", adapter.type);
		adapter.context.startActivity(intent);
	}
}
