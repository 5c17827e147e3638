/*
 * Background load for Menuiden. markVip is called only when checkResultFlag returns 0 for the
 * restaurant and user ids. loadDiscount then always runs for the restaurant, off the UI thread.
 */
package com.eldebex.imfanliao.activity;

final class MenuidenLoadThread
  extends Thread
{
  final Menuiden menuiden;
  
  MenuidenLoadThread(Menuiden paramMenuiden)
  {
    this.menuiden = paramMenuiden;
  }
  
  @Override
  public final void run()
  {
    // markVip runs only when the check returns 0.
    if (Menuiden.checkResultFlag(this.menuiden.restId, this.menuiden.userId) == 0) {
      Menuiden.markVip(this.menuiden);
    }
    this.menuiden.loadDiscount(this.menuiden.restId);
  }
}
