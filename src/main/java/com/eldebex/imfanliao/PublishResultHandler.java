/*
 * Shows the outcome of the publish request. On what = 1 it toasts success, finishes the activity
 * and clears the title and remark fields. Any other what toasts failure and returns early, so the
 * entered text stays for another try.
 */
package com.eldebex.imfanliao;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class PublishResultHandler extends Handler {
	final PublishActivity activity;

	PublishResultHandler(PublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			Toast.makeText(activity, "\u6dfb\u52a0\u6210\u529f", Toast.LENGTH_LONG).show();
			activity.finish();
		} else {
			Toast.makeText(activity, "\u6dfb\u52a0\u5931\u8d25", Toast.LENGTH_LONG).show();
			return;
		}
		activity.nameEdit.setText("");
		activity.remarkEdit.setText("");
	}
}
