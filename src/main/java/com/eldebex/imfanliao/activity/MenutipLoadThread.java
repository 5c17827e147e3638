/*
 * First step of Menutip's loading. It loads the restaurant's dish categories off the UI thread,
 * then sends message 0 so MenutipHandler shows them.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class MenutipLoadThread
  extends Thread
{
  final Menutip menutip;
  
  MenutipLoadThread(Menutip paramMenutip)
  {
    this.menutip = paramMenutip;
  }
  
  @Override
  public final void run()
  {
    this.menutip.loadDishTypes(this.menutip.restId);
    Message localMessage = new Message();
    localMessage.what = 0;
    this.menutip.loadHandler.sendMessage(localMessage);
  }
}
