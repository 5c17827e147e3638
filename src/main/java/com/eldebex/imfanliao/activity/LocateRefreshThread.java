/*
 * Worker thread that reloads the list around the current position. It clears results, sets
 * restButton's tag to 0, loads restaurants ordered by distance, then loads districts and sends
 * code 2 to uiHandler once both have finished.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class LocateRefreshThread extends Thread {
   final AroundLocationListener locationListener;

   LocateRefreshThread(AroundLocationListener locationListener) {
      this.locationListener = locationListener;
   }

   @Override
   public final void run() {
      this.locationListener.activity.results = new ArrayList();
      this.locationListener.activity.restButton.setTag(Integer.valueOf(0));
      String latitude = String.valueOf(this.locationListener.activity.latitude);
      String longitude = String.valueOf(this.locationListener.activity.longitude);
      // The empty strings leave area, sub-area, distance and price unfiltered, and currentPage is
      // passed as it stands rather than reset.
      this.locationListener.activity.loadRestaurants("", "", "", "", "", "distance", "true", this.locationListener.activity.resourceType, this.locationListener.activity.currentPage, latitude, longitude);
      this.locationListener.activity.loadDistricts();
      Message message = new Message();
      message.what = 2;
      this.locationListener.activity.uiHandler.sendMessage(message);
   }
}
