/*
 * Advances BranchRest.currentPage by one and tells the current listHelper its data changed,
 * between showLoading and hideLoading; it fetches nothing itself.
 */
package com.eldebex.imfanliao.activity;

final class BranchRefreshRunnable implements Runnable {
	final BranchRest branchRest;

	BranchRefreshRunnable(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void run() {
		BranchRest.showLoading(this.branchRest);
		BranchRest localBranchRest = this.branchRest;
		int i = 1 + this.branchRest.currentPage;
		localBranchRest.currentPage = i;
		this.branchRest.listHelper.notifyDataSetChanged();
		BranchRest.hideLoading(this.branchRest);
	}
}
