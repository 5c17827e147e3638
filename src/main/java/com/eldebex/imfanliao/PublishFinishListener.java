/*
 * Finishes PublishActivity when the attached view is clicked, leaving the publish screen.
 */
package com.eldebex.imfanliao;

import android.view.View;

final class PublishFinishListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishFinishListener(PublishActivity publishActivity) {
		this.activity = publishActivity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
