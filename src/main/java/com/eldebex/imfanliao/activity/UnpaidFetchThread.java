package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Runs the third filter choice off the UI thread: loads orders with type code "1" at the current
 * pageNo, then sends message 0 to messageHandler.
 */
final class UnpaidFetchThread extends Thread {
	final OrderFilterClickListener2 clickListener;

	UnpaidFetchThread(OrderFilterClickListener2 orderFilterClickListener) {
		clickListener = orderFilterClickListener;
	}

	public void run() {
		clickListener.activity.loadOrdersByType("2", "1", clickListener.activity.pageNo);
		Message msg = new Message();
		msg.what = 0;
		clickListener.activity.messageHandler.sendMessage(msg);
	}
}
