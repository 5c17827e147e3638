package com.eldebex.imfanliao.activity;

final class MenuidenModLoadThread
  extends Thread
{
  final MenuidenMod menuidenMod;
  
  MenuidenModLoadThread(MenuidenMod paramMenuidenMod)
  {
    this.menuidenMod = paramMenuidenMod;
  }
  
  @Override
  public final void run()
  {
    // markVip runs only when the flag is 0; the two loads after it always run, in this
    // order.
    if (Menuiden.checkResultFlag(this.menuidenMod.restId, this.menuidenMod.userId) == 0) {
      MenuidenMod.markVip(this.menuidenMod);
    }
    this.menuidenMod.loadDiscountInfo(this.menuidenMod.restId);
    this.menuidenMod.loadOrderDishes(this.menuidenMod.orderId);
  }
}
