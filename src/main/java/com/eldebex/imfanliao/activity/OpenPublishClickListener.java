/*
 * Opens PublishActivity from the start screen on click, using an explicit-component Intent with no
 * extras.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.PublishActivity;

final class OpenPublishClickListener implements View.OnClickListener {
	final StartActivity activity;

	OpenPublishClickListener(final StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent(activity, PublishActivity.class);
		activity.startActivity(intent);
	}
}
