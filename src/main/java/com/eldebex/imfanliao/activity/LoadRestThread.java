/*
 * Worker thread that restarts the restaurant list on the owner's activity. It resets paging and
 * results, reloads page one with the activity's current filters, sort order and position, then
 * sends message code 2 to the activity's uiHandler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class LoadRestThread extends Thread {
   final CityItemClickListener2 owner;

   LoadRestThread(CityItemClickListener2 owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.activity.currentPage = 1;
      this.owner.activity.results = new ArrayList();
      // The stored latitude and longitude doubles are passed as their String.valueOf text.
      this.owner.activity.loadRestaurants(this.owner.activity.areaFilter, this.owner.activity.subAreaFilter, this.owner.activity.distanceFilter, this.owner.activity.minPriceFilter, this.owner.activity.maxPriceFilter, this.owner.activity.orderBy, this.owner.activity.ascending, this.owner.activity.resourceType, this.owner.activity.currentPage, String.valueOf(this.owner.activity.latitude), String.valueOf(this.owner.activity.longitude));
      Message message = new Message();
      message.what = 2;
      this.owner.activity.uiHandler.sendMessage(message);
   }
}
