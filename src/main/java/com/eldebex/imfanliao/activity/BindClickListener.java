/*
 * Starts BindThread to submit the phone number and the verification code, but only when the code
 * field is not empty. An empty code does nothing.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BindClickListener implements View.OnClickListener {
	final UserInfoActivity activity;

	BindClickListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (!activity.verifyCodeEdit.getText().toString().equals("")) {
			new BindThread(this).start();
		}
	}
}
