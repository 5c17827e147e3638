/*
 * Runs the last filter choice off the UI thread: loads orders by type with an empty type code at
 * the current pageNo, then sends message 0 to messageHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class AllOrdersFetchThread extends Thread {
	final OrderFilterClickListener2 clickListener;

	AllOrdersFetchThread(OrderFilterClickListener2 orderFilterClickListener) {
		clickListener = orderFilterClickListener;
	}

	public void run() {
		clickListener.activity.loadOrdersByType("2", "", clickListener.activity.pageNo);
		Message msg = new Message();
		msg.what = 0;
		clickListener.activity.messageHandler.sendMessage(msg);
	}
}
