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
		Intent intent1 = new Intent();
		// paramInt is the row position and indexes restList directly, so the list order must match
		// the adapter's.
		intent1.putExtra("rest_id", ((Record) this.branchRest.restList
				.get(paramInt)).getCode());
		Log.v("rest_id", "aaaaa"
				+ ((Record) this.branchRest.restList.get(paramInt)).getCode());
		intent1.setClass(this.branchRest, RestInfo.class);
		this.branchRest.startActivity(intent1);
	}
}
