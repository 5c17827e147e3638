package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipDishesThread
  extends Thread
{
  final Menutip menutip;
  
  MenutipDishesThread(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void run()
  {
    // Page 1 of the current category; message 3 appends it to both dishes and the cache.
    this.menutip.loadDishes(this.menutip.restId, this.menutip.orderIdText, "1");
    Message localMessage = new Message();
    localMessage.what = 3;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
