/*
 * Finishes the detail activity when the bound view is clicked, closing that screen.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

	final DinnerPartyDetail activity;

	FinishClickListener(DinnerPartyDetail paramDinnerPartyDetail) {
		activity = paramDinnerPartyDetail;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
