/*
 * Loads page pageNo of the current dishType off the UI thread and sends message 4. MenutipHandler
 * then appends the page to the shown dishes but not to the all-dishes cache.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipQuantityThread
  extends Thread
{
  final Menutip menutip;
  
  MenutipQuantityThread(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void run()
  {
    this.menutip.loadDishes(this.menutip.restId, this.menutip.dishType, String.valueOf(this.menutip.pageNo));
    Message localMessage = new Message();
    localMessage.what = 4;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
