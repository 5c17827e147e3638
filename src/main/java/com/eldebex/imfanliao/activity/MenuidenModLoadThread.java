package com.eldebex.imfanliao.activity;

import java.util.List;

final class MenuidenModLoadThread
  extends Thread
{
  final MenuidenMod menuidenMod;
  private final List passedList;
  
  MenuidenModLoadThread(MenuidenMod paramMenuidenMod, List passedList)
  {
    this.menuidenMod = paramMenuidenMod;
    this.passedList = passedList;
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
    // A passed list is saved and totalled on the UI thread, now that the rule is loaded.
    if (this.passedList != null) {
      this.menuidenMod.runOnUiThread(new Runnable()
      {
        @Override
        public final void run()
        {
          menuidenMod.saveOrder(menuidenMod.orderId, passedList);
          menuidenMod.refreshTotals();
        }
      });
    }
  }
}
