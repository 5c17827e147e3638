/*
 * Click handler that closes the BranchRest screen it was built with.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BranchFinishListener implements View.OnClickListener {
	final BranchRest branchRest;

	BranchFinishListener(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void onClick(View paramView) {
		this.branchRest.finish();
	}
}
