/*
 * Restarts branch loading: bumps the shared requestCount, copies it into pageIndex, empties
 * restList behind a new adapter and starts a BranchLoadThread to fetch again.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.listview.AroundAdapter;

final class BranchLoadRunnable implements Runnable {
	final BranchRest branchRest;

	BranchLoadRunnable(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void run() {
		BranchRest localBranchRest = this.branchRest;
		// requestCount is static, so it counts runs across all BranchRest instances; going from 2
		// to 3 sets pageIndex to 3.
		int i = 1 + BranchRest.requestCount;
		BranchRest.requestCount = i;
		localBranchRest.pageIndex = i;
		BranchRest.showLoading(this.branchRest);
		// The branches load again: restList is emptied, and BranchListHandler shows it on message 0.
		this.branchRest.restList.clear();
		this.branchRest.listHelper = new AroundAdapter(this.branchRest.activity, this.branchRest.restList);
		this.branchRest.listView.setAdapter(this.branchRest.listHelper);
		new BranchLoadThread(this.branchRest).start();
		BranchRest.hideLoading(this.branchRest);
	}
}
