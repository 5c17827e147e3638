/*
 * Runs on the thread that owns it. On message 0, which BranchLoadThread posts after loading, it
 * builds a fresh AroundAdapter over BranchRest.restList and sets it on listView.
 */
package com.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.listview.AroundAdapter;

final class BranchListHandler extends Handler {
	final BranchRest branchRest;

	BranchListHandler(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			// Both branches install the same adapter; an empty list only adds a long toast before
			// that setup.
			if (this.branchRest.restList.size() == 0) {
				Toast.makeText(this.branchRest, "没有分店", Toast.LENGTH_LONG).show();
				this.branchRest.listHelper = new AroundAdapter(
						this.branchRest.activity, this.branchRest.restList);
				this.branchRest.listView
						.setAdapter(this.branchRest.listHelper);
			} else {
				this.branchRest.listHelper = new AroundAdapter(
						this.branchRest.activity, this.branchRest.restList);
				this.branchRest.listView
						.setAdapter(this.branchRest.listHelper);
			}
		}
	}
}
