/*
 * Resets paging to the first page, empties the order list and starts OrderQueryThread to reload
 * it. The shared static sequence counter is also bumped into selectedState.
 */
package com.eldebex.imfanliao.activity;

final class OrderRefreshRunnable implements Runnable {

    final OrderActivity activity;

    OrderRefreshRunnable(OrderActivity activity) { this.activity=activity;}

    @Override
    public final void run() {
        activity. selectedState= ++ OrderActivity.sequence;
        activity. orders.clear();
        activity. pageNo = 1;
        new OrderQueryThread(this).start();
    }
}
