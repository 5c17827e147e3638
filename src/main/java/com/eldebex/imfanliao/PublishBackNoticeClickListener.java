/*
 * Shows the back-notice dialog for PublishActivity. button1 gets a DismissDialogListener2 built
 * with this listener and the dialog. button2 gets a FinishOwnerListener built with this listener
 * only.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

final class PublishBackNoticeClickListener implements View.OnClickListener {
	final PublishActivity activity;

	PublishBackNoticeClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		final Dialog dialog = new Dialog(activity, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog_backnotice);
		((Button) dialog.findViewById(R.id.button1))
				.setOnClickListener(new DismissDialogListener2(this, dialog));
		((Button) dialog.findViewById(R.id.button2))
				.setOnClickListener(new FinishOwnerListener(this));
		dialog.show();
	}
}
