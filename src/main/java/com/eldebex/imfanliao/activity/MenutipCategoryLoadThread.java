/*
 * Loads page 1 of the dishes in dishType for the restaurant off the UI thread, then sends message
 * 2. On that message, MenutipHandler replaces the shown list with the result and leaves the
 * all-dishes cache untouched.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipCategoryLoadThread
  extends Thread
{
  final MenutipCategoryItemClickListener listener;
  
  MenutipCategoryLoadThread(MenutipCategoryItemClickListener paramMenutipCategoryItemClickListener)
  {
    this.listener = paramMenutipCategoryItemClickListener;
  }
  
  @Override
  public final void run()
  {
    this.listener.menutip.loadDishes(this.listener.menutip.restId, this.listener.menutip.dishType, "1");
    Message localMessage = new Message();
    localMessage.what = 2;
    this.listener.menutip.loadHandler.sendMessage(localMessage);
  }
}
