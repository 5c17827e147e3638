/*
 * Opens RegisterActivityOne from the login screen with no extras, and does not finish
 * LoginActivity.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginRegisterClickListener(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
			Intent intent = new Intent(activity,RegisterActivityOne.class);
			activity.startActivity(intent);
	}
}
