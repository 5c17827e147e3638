package com.eldebex.imfanliao.activity;

import android.os.Message;

final class BindThread extends Thread {
	final BindClickListener listener;

	BindThread(final BindClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.sendBindRequest(listener.activity.userId,
				listener.activity.phoneEdit.getText().toString(),
				listener.activity.verifyCodeEdit.getText().toString());

		// what 3 makes UserInfoHandler show the bind toast, and only when bindResult is 0.
		Message msg = new Message();
		msg.what = 3;
		listener.activity.handler.sendMessage(msg);
	}
}
