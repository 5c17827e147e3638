/*
 * Worker thread that reloads page one of AroundResActivity's results with its current filters,
 * order, btype and position, then sends code 4 to uiHandler. In ResultHandler, code 4 builds a new
 * AroundAdapter over resultList and calls onLoad.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class ResLoadThread extends Thread {
   final AroundResActivity activity;

   ResLoadThread(AroundResActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.pageNumber = 1;
      this.activity.resultList = new ArrayList();
      this.activity.loadRestaurants(this.activity.areaFilter, this.activity.subAreaFilter, this.activity.distanceFilter, this.activity.minPriceFilter, this.activity.maxPriceFilter, this.activity.orderBy, this.activity.ascending, this.activity.btype, this.activity.pageNumber, String.valueOf(this.activity.latitude), String.valueOf(this.activity.longitude));
      Message message = new Message();
      message.what = 4;
      this.activity.uiHandler.sendMessage(message);
   }
}
