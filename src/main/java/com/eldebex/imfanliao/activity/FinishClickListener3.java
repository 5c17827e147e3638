/*
 * Closes the RestInfo activity when the attached view is clicked.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class FinishClickListener3 implements View.OnClickListener {

	final RestInfo owner;

	FinishClickListener3(RestInfo restInfo) {
		owner = restInfo;
	}

	public final void onClick(View v) {
		owner.finish();
	}
}
