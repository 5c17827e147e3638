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
      // A fresh search resets the page to 1 and replaces the list, so earlier pages are dropped.
      // Runs off the main thread and posts message 2 to uiHandler when done.
      this.owner.activity.pageNumber = 1;
      this.owner.activity.resultList = new ArrayList();
      this.owner.activity.loadRestaurants(this.owner.activity.restFilter, this.owner.activity.priceFilter, this.owner.activity.distanceFilter, this.owner.activity.sortFilter, this.owner.activity.keyword, this.owner.activity.areaFilter, this.owner.activity.extraFilter, this.owner.activity.btype, this.owner.activity.pageNumber, String.valueOf(this.owner.activity.latitude), String.valueOf(this.owner.activity.longitude));
      Message message = new Message();
      message.what = 2;
      this.owner.activity.uiHandler.sendMessage(message);
   }
}
