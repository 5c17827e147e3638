package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipCategoryThread
  extends Thread
{
  final MenutipHandler listener;
  
  MenutipCategoryThread(MenutipHandler paramMenutipHandler)
  {
    this.listener = paramMenutipHandler;
  }
  
  @Override
  public final void run()
  {
    // Page 1 with an empty category text, the all-dishes list that message 1 caches.
    this.listener.menutip.loadDishes(this.listener.menutip.restId, "", "1");
    Message localMessage = new Message();
    localMessage.what = 1;
    this.listener.menutip.loadHandler.sendMessage(localMessage);
  }
}
