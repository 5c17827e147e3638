/*
 * Opens AddResActivity from the share search screen and waits for it to return a result.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class AddResClickListener implements View.OnClickListener {
	final ShareSearchActivity activity;
	
	AddResClickListener(ShareSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {	
		Intent intent = new Intent(activity, AddResActivity.class);
		// The result comes back to ShareSearchActivity's onActivityResult with request code 10000,
		// which lets that callback tell this request apart from others.
		activity.startActivityForResult(intent, 10000);
	}
}
