/*
 * Click handler that closes the RegisterActivityTwo screen it was constructed with.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class FinishClickListener2 implements View.OnClickListener {

	final RegisterActivityTwo activity;

	FinishClickListener2(RegisterActivityTwo act) {
		activity = act;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
