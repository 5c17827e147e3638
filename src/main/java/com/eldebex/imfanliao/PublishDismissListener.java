/*
 * Dismisses the dialog given at construction when the view is clicked; the publish activity itself
 * stays open.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;

final class PublishDismissListener implements View.OnClickListener {
	final PublishActivity activity;
	private final Dialog dialog;

	PublishDismissListener(PublishActivity publishActivity, Dialog dialog) {
		this.activity = publishActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
