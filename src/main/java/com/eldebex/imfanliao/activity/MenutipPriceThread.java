package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipPriceThread
  extends Thread
{
  final Menutip menutip;
  
  MenutipPriceThread(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void run()
  {
    // Loads page number `page` of the current category; message 3 appends it to both dishes and
    // the cache.
    this.menutip.loadDishes(this.menutip.restId, this.menutip.orderIdText, String.valueOf(this.menutip.page));
    Message localMessage = new Message();
    localMessage.what = 3;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
