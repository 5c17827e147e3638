package com.eldebex.imfanliao;

import android.view.View;

/**
 * Closes the registration screen when the attached view is clicked.
 */
final class RegisterTwoBackListener implements View.OnClickListener {

	final RegisterActivityTwo activity;

	RegisterTwoBackListener(RegisterActivityTwo act) {
		activity = act;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
