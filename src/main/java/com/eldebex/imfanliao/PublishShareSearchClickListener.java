/*
 * Opens ShareSearchActivity for a result, which comes back to PublishActivity's onActivityResult
 * under request code 1.
 */
package com.eldebex.imfanliao;

import android.content.Intent;
import android.view.View;

final class PublishShareSearchClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishShareSearchClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, ShareSearchActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
