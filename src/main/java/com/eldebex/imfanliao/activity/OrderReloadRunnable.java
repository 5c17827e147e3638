/*
 * Loads the next page of orders. It advances pageNo, then a new thread reloads with the filter
 * that matches the select button's current label and posts a notify and finishListLoading back
 * through listView.
 */
package com.eldebex.imfanliao.activity;

final class OrderReloadRunnable implements Runnable {

	final OrderServerActivity activity;

	OrderReloadRunnable(OrderServerActivity orderServerActivity) {
		activity = orderServerActivity;
	}

	@Override
	public void run() {
		// Incremented before the worker starts, so the worker reads the new page number.
		activity.pageNo += 1;
		// The page loads on a worker thread, which posts the refresh back to the UI thread.
		new Thread() {
			@Override
			public void run() {
				// The labels must match the popup texts exactly. The codes mirror the filter
				// listener's positions 0 to 5. If no label matches, nothing loads, yet the refresh
				// still runs and pageNo has already advanced.
				if (activity.selectButton.getText().equals("默认")) {
					activity.loadOrders("2", activity.pageNo);
				} else if (activity.selectButton.getText().equals("未点餐订单")) {
					activity.loadOrdersByType("2", "0", activity.pageNo);
				} else if (activity.selectButton.getText().equals("未支付订单")) {
					activity.loadOrdersByType("2", "1", activity.pageNo);

				} else if (activity.selectButton.getText().equals("已支付订单")) {
					activity.loadOrdersByType("2", "2", activity.pageNo);

				} else if (activity.selectButton.getText().equals("已完成订单")) {
					activity.loadOrdersByType("2", "3", activity.pageNo);
				} else if (activity.selectButton.getText().equals("全部订单")) {
					activity.loadOrdersByType("2", "", activity.pageNo);
				}
				activity.listView.post(new Runnable() {
					@Override
					public void run() {
						activity.orderAdapter.notifyDataSetChanged();
						activity.finishListLoading();
					}
				});
			}
		}.start();
	}

}
