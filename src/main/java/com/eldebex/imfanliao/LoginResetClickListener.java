/*
 * Handles a click by starting RegisterActivityTwo from the held LoginActivity, with the "from"
 * extra set to "reset".
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class LoginResetClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginResetClickListener(LoginActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
			Intent intent = new Intent(activity,RegisterActivityTwo.class);
			intent.putExtra("from", "reset");
			// Starts through the held activity, which is also the Intent's context.
			activity.startActivity(intent);
	}
}
