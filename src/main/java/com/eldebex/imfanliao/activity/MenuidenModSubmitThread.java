/*
 * Sends the edited order for MenuidenMod off the UI thread. It serialises selectedList into the
 * activity's shared buffer and calls updateDishesOrder with the item, restaurant and order ids,
 * the dish text and three amounts. It then posts message 0 to the activity's handler, which reads
 * resultFlag and dismisses the progress dialog.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

final class MenuidenModSubmitThread
  extends Thread
{
  final MenuidenModSubmitClickListener listener;
  
  MenuidenModSubmitThread(MenuidenModSubmitClickListener paramMenuidenModSubmitClickListener)
  {
    this.listener = paramMenuidenModSubmitClickListener;
  }
  
  @Override
  public final void run()
  {
    // Joins the selected dishes as "id,stock" pairs separated by ';'
    this.listener.menuidenMod.buffer = new StringBuffer();
    for (int i = 0;; i++)
    {
      // The loop body appends every entry except the last with a trailing ';'. When i reaches size
      // - 1, the last entry is added here without one. For example, dishes (7, stock 2) and (9,
      // stock 1) give 7,2;9,1. An empty list stops at i = 0 and leaves the buffer empty.
      if (i >= -1 + this.listener.menuidenMod.selectedList.size())
      {
        StringBuffer localStringBuffer = this.listener.menuidenMod.buffer;
        // The last entry is read only when at least one dish is selected.
        if (this.listener.menuidenMod.selectedList.size() > 0)
        {
          BooK lastDishForId = (BooK)this.listener.menuidenMod.selectedList.get(-1 + this.listener.menuidenMod.selectedList.size());
          List localList = this.listener.menuidenMod.selectedList;
          int j = -1 + this.listener.menuidenMod.selectedList.size();
          BooK lastDishForStock = (BooK)localList.get(j);
          localStringBuffer.append(lastDishForId.getId()).append(",").append(lastDishForStock.getStock());
        }
        Log.v("disher", this.listener.menuidenMod.buffer.toString());
        // itemId comes first, then (total + totalDiscount, totalDiscount, total), e.g. 80 and
        // 20 give 100, 20, 80.
        this.listener.menuidenMod.updateDishesOrder(this.listener.menuidenMod.itemId, this.listener.menuidenMod.restId, this.listener.menuidenMod.orderId, this.listener.menuidenMod.buffer.toString(), this.listener.menuidenMod.total + this.listener.menuidenMod.totalDiscount, this.listener.menuidenMod.totalDiscount, this.listener.menuidenMod.total);
        Message localMessage = new Message();
        localMessage.what = 0;
        // Sent after updateDishesOrder returns, because the handler reads resultFlag for message 0.
        this.listener.menuidenMod.handler.sendMessage(localMessage);
        return;
      }
      StringBuffer buffer = this.listener.menuidenMod.buffer;
      StringBuilder localStringBuilder = new StringBuilder();
      BooK dish = (BooK)this.listener.menuidenMod.selectedList.get(i);
      // The StringBuilder is always empty, so each pass adds only id, comma, stock and ';'.
      buffer.append(localStringBuilder.toString() + dish.getId() + "," + ((BooK)this.listener.menuidenMod.selectedList.get(i)).getStock() + ";");
    }
  }
}
