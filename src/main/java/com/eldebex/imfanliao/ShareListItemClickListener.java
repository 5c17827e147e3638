/*
 * Opens ShareDetailActivity for a tapped entry, passing its CanShare as a serializable extra under
 * the key "duitangInfo".
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.os.Bundle;

import com.eldebex.imfanliao.v2.model.CanShare;

final class ShareListItemClickListener implements com.huewu.pla.lib.internal.m {
	final SharedListActivity activity;
	
	ShareListItemClickListener(SharedListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(int position) {
		Intent intent = new Intent();
		intent.setClass(activity, ShareDetailActivity.class); 
		// the list has a header view, so item positions are shifted by one
		CanShare item = (CanShare)activity.adapter.getItem(position - 1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("duitangInfo", item);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
