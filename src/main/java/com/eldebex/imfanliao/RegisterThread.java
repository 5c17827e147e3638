/*
 * Runs the account check on a background thread and posts its integer answer to the activity's
 * handler as message 9534, under the bundle key result_flag.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;

final class RegisterThread extends Thread {

	final RegisterClickListener listener;

	RegisterThread(RegisterClickListener listener2) {
		listener = listener2;
	}

	public final void run() {
		// checkUserName runs here, off the UI thread.
		int answer = listener.activity.checkUserName(listener.activity.account);

		Message msg = new Message();
		//// 用Bundle存放要传递的信息
		Bundle bundle = new Bundle();
		//// 通过putInt(String key,int value)方法，存入要传递的值
		bundle.putInt("result_flag", answer);
		//// 将bundle传入到msg中
		msg.setData(bundle);
		msg.what = 9534;
		listener.activity.handler.sendMessage(msg);
	}
}
