/*
 * Started by MenutipHandler once categories are shown. It loads page 1 with an empty category for
 * the restaurant and sends message 1, which fills both the shown list and the all-dishes cache.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipCategoryThread
  extends Thread
{
  final MenutipHandler menutipHandler;
  
  MenutipCategoryThread(MenutipHandler paramMenutipHandler)
  {
    this.menutipHandler = paramMenutipHandler;
  }
  
  @Override
  public final void run()
  {
    this.menutipHandler.menutip.loadDishes(this.menutipHandler.menutip.restId, "", "1");
    Message localMessage = new Message();
    localMessage.what = 1;
    this.menutipHandler.menutip.loadHandler.sendMessage(localMessage);
  }
}
