/*
 * Loads branches off the UI thread: resets currentPage to 1, calls loadBranchRests with resId and
 * the stored position, then posts message 0 to uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class BranchLoadThread extends Thread {
	final BranchRest branchRest;

	BranchLoadThread(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void run() {
		this.branchRest.currentPage = 1;
		this.branchRest.loadBranchRests(this.branchRest.resId,
				this.branchRest.localLat, this.branchRest.localLon);
		Message localMessage = new Message();
		localMessage.what = 0;
		this.branchRest.uiHandler.sendMessage(localMessage);
	}
}
