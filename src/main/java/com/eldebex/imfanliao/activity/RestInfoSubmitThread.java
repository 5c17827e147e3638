package com.eldebex.imfanliao.activity;

import android.os.Message;

/** 提交预订线程 */
final class RestInfoSubmitThread extends Thread {
	/** 点击“预订”按钮事件 */
	final RestInfoOrderListener listener;

	/**
	 * 构造方法
	 * 
	 * @param keepClickListener
	 *            点击“预订”按钮事件
	 */
	RestInfoSubmitThread(RestInfoOrderListener keepClickListener) {
		listener = keepClickListener;
	}

	/**
	 * Runs off the UI thread. The result is stored in collectResult, then message 1 tells the handler
	 * it can be read.
	 */
	public final void run() {
		// 提交预订
		listener.restInfo.collectResult = RestInfo.requestAddCollect(
				listener.restInfo.userId, listener.restInfo.restId);
		Message msg = new Message();
		msg.what = 1;
		listener.restInfo.handler.sendMessage(msg);
	}
}
