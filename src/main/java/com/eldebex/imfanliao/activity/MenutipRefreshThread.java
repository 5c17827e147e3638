/*
 * Reloads page 1 of the current dishType off the UI thread. Message 4 appends the result to the
 * shown dishes instead of replacing them.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipRefreshThread
  extends Thread
{
  final Menutip menutip;
  
  MenutipRefreshThread(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void run()
  {
    this.menutip.loadDishes(this.menutip.restId, this.menutip.dishType, "1");
    Message localMessage = new Message();
    localMessage.what = 4;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
