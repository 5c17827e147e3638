/*
 * Rebuilds the order list on the UI thread. It stores the incremented static sequence in
 * selectedState, wraps orders in a new OrderListAdapter, binds it to listView and ends the loading
 * state.
 */
package com.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.adapter.OrderListAdapter;

final class OrderListRefreshRunnable implements Runnable {

	final OrderServerActivity activity;

	OrderListRefreshRunnable(OrderServerActivity orderServerActivity) {
		activity = orderServerActivity;
	}

	@Override
	public void run() {
		activity.selectedState = ++OrderServerActivity.sequence;
		activity.orderAdapter = new OrderListAdapter(activity.self,
				activity.orders);
		activity.listView.setAdapter(activity.orderAdapter);
		activity.finishListLoading();
	}

}
