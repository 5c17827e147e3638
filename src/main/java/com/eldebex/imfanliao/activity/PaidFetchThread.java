package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Runs the fourth filter choice off the UI thread: loads orders with type code "2" at the current
 * pageNo, then sends message 0 to messageHandler.
 */
final class PaidFetchThread extends Thread {
	final OrderFilterClickListener2 clickListener;

	PaidFetchThread(OrderFilterClickListener2 orderFilterClickListener) {
		clickListener = orderFilterClickListener;
	}

	public void run() {
		clickListener.activity.loadOrdersByType("2", "2", clickListener.activity.pageNo);
		Message msg = new Message();
		msg.what = 0;
		clickListener.activity.messageHandler.sendMessage(msg);
	}
}
