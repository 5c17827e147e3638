/*
 * Submits the dishes for an existing order from Menuiden off the UI thread. selectedList is
 * serialised into the activity's shared buffer. submitOrder then gets the restaurant and order
 * ids, the dish text and three amounts. Message 0 lets OrderSubmitHandler read resultFlag and
 * close the dialog.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

final class MenuidenSubmitThread
  extends Thread
{
  final MenuidenOrderClickListener listener;
  
  MenuidenSubmitThread(MenuidenOrderClickListener paramMenuidenOrderClickListener)
  {
    this.listener = paramMenuidenOrderClickListener;
  }
  
  @Override
  public final void run()
  {
    // Joins the selected dishes as "id,stock" pairs separated by ';'
    this.listener.menuiden.buffer = new StringBuffer();
    for (int i = 0;; i++)
    {
      // Entries before the last are written as id,stock; by the loop body, and the last is written
      // here without ';'. For example, (3, 1) and (5, 4) give 3,1;5,4. An empty list leaves the
      // buffer empty.
      if (i >= -1 + this.listener.menuiden.selectedList.size())
      {
        StringBuffer localStringBuffer = this.listener.menuiden.buffer;
        // The last entry is appended only when at least one dish is selected.
        if (!this.listener.menuiden.selectedList.isEmpty())
        {
        BooK lastDishForId = (BooK)this.listener.menuiden.selectedList.get(-1 + this.listener.menuiden.selectedList.size());
        List localList = this.listener.menuiden.selectedList;
        int j = -1 + this.listener.menuiden.selectedList.size();
        BooK lastDishForStock = (BooK)localList.get(j);
        localStringBuffer.append(lastDishForId.getId()).append(",").append(lastDishForStock.getStock());
        }
        Log.v("disher", this.listener.menuiden.buffer.toString());
        // The amounts are passed as totalAmount + totalDiscount, totalDiscount, totalAmount. A
        // total of 50 with 10 off sends 60, 10, 50.
        this.listener.menuiden.submitOrder(this.listener.menuiden.restId, this.listener.menuiden.orderId, this.listener.menuiden.buffer.toString(), this.listener.menuiden.totalAmount + this.listener.menuiden.totalDiscount, this.listener.menuiden.totalDiscount, this.listener.menuiden.totalAmount);
        Message localMessage = new Message();
        localMessage.what = 0;
        this.listener.menuiden.handler.sendMessage(localMessage);
        return;
      }
      StringBuffer buffer = this.listener.menuiden.buffer;
      StringBuilder localStringBuilder = new StringBuilder();
      BooK dish = (BooK)this.listener.menuiden.selectedList.get(i);
      buffer.append(localStringBuilder.toString() + dish.getId() + "," + ((BooK)this.listener.menuiden.selectedList.get(i)).getStock() + ";");
    }
  }
}
