/*
 * Runs one API query on a background thread, parses the reply with GiftJsonParser.parseResultMap
 * and posts the map to the handler as what=10013. A failure anywhere is only logged, and the
 * handler receives nothing.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

public final class DetailMapQueryThread extends Thread {
   private Handler handler;
   private HashMap resultMap;
   private int requestCode;
   private String query;

   public DetailMapQueryThread(Handler handler, String query) {
      this.handler = handler;
      requestCode = 10012;
      this.query = query;
   }

   @Override
   public final void run() {
      super.run();

      try {
         ApiClient.getInstance();
         String ret = ApiClient.requestApi(query);
         System.out.println("ret----->" + ret);
         resultMap = GiftJsonParser.parseResultMap(ret);

         // requestCode is fixed at 10012 in the constructor, so this branch is always taken.
         if (requestCode == 10012) {
            Message msg = handler.obtainMessage(10013, resultMap);
            handler.sendMessage(msg);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
