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
    // Loads page number `page` of the current category; message 4 appends it to the shown dishes
    // only.
    this.menutip.loadDishes(this.menutip.restId, this.menutip.dishType, String.valueOf(this.menutip.page));
    Message localMessage = new Message();
    localMessage.what = 4;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
