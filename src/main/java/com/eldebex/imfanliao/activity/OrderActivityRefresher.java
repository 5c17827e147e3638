package com.eldebex.imfanliao.activity;

/**
 * Runnable that moves the order list on by one page and starts a background load for that page.
 */
final class OrderActivityRefresher
  implements Runnable
{
  final OrderActivity activity;

  OrderActivityRefresher(OrderActivity paramOrderActivity)
  {
    this.activity = paramOrderActivity;
  }

  @Override
  public final void run()
  {
    // Move on to the next page and load it with the current filter
    OrderActivity localOrderActivity = this.activity;
    // pageNo is raised before the thread starts, so the loader reads the new page number.
    localOrderActivity.pageNo = (1 + localOrderActivity.pageNo);
    new OrderLoadByFilterThread(this).start();
  }
}
