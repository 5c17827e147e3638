package com.eldebex.imfanliao.activity;

import android.os.Message;

final class SaveInfoThread extends Thread {
	final SaveInfoClickListener listener;

	SaveInfoThread(final SaveInfoClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// Sex comes from userInfo (its phone slot), which the gender radio listeners update, not from the buttons
		// themselves.
		listener.activity.sendUpdateRequest(listener.activity.userId,
				listener.activity.nicknameEdit.getText().toString(),
				listener.activity.realNameEdit.getText().toString(),
				listener.activity.userInfo.getPhone(),
				listener.activity.birthdayText.getText().toString());

		// what 1 makes UserInfoHandler dismiss the dialog and leave the screen.
		Message msg = new Message();
		msg.what = 1;
		listener.activity.handler.sendMessage(msg);
	}
}
