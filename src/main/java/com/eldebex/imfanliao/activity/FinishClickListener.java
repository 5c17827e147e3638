/*
 * Click handler that finishes the BookMod screen it was built with.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	final BookMod bookMod;

	FinishClickListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onClick(View paramView) {
		this.bookMod.finish();
	}
}
