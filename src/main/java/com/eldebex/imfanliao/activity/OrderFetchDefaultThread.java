package com.eldebex.imfanliao.activity;

import android.os.Message;

/**
 * Runs the first filter choice (默认) off the UI thread: calls loadOrders rather than
 * loadOrdersByType at the current pageNo, then sends message 0 to messageHandler.
 */
final class OrderFetchDefaultThread extends Thread {
	final OrderFilterClickListener2 clickListener;

	OrderFetchDefaultThread(OrderFilterClickListener2 orderFilterClickListener) {
		clickListener = orderFilterClickListener;
	}

	public void run() {
		clickListener.activity.loadOrders("2", clickListener.activity.pageNo);
		Message msg = new Message();
		msg.what = 0;
		clickListener.activity.messageHandler.sendMessage(msg);
	}
}
