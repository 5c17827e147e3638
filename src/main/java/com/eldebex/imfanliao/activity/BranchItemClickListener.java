/*
 * Opens RestInfo for the tapped branch row, passing that branch's code from BranchRest.restList as
 * the "rest_id" extra and logging it.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.eldebex.imfanliao.bean.Record;

final class BranchItemClickListener implements AdapterView.OnItemClickListener {
	final BranchRest branchRest;

	BranchItemClickListener(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void onItemClick(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		Intent intent = new Intent();
		// The XListView header is row 0, so row paramInt shows restList.get(paramInt - 1).
		paramInt += -1;
		intent.putExtra("rest_id", ((Record) this.branchRest.restList
				.get(paramInt)).getCode());
		Log.v("rest_id", "aaaaa"
				+ ((Record) this.branchRest.restList.get(paramInt)).getCode());
		// setClass names the target activity directly, so the intent's only payload is the rest_id
		// extra.
		intent.setClass(this.branchRest, RestInfo.class);
		this.branchRest.startActivity(intent);
	}
}
