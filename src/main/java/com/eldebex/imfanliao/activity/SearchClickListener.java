/*
 * Click handler that opens SearchActivity from BranchRest with an explicit intent; BranchRest is
 * not finished.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final BranchRest branchRest;

	SearchClickListener(BranchRest paramBranchRest) {
		this.branchRest = paramBranchRest;
	}

	public final void onClick(View paramView) {
		Intent intent = new Intent();
		intent.setClass(this.branchRest, SearchActivity.class);
		this.branchRest.startActivity(intent);
	}
}
