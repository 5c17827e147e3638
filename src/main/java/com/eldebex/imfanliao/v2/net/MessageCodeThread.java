/*
 * Issues one API query on a worker thread, pulls Response.message out of the reply and posts that
 * string to the handler. Parsing falls back to an empty string on malformed JSON, so the handler
 * still hears back. A failure in the request itself ends the run with no message.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageCodeThread extends Thread {
   private Handler handler;
   private String message;
   private int requestCode;
   private String query;

   public MessageCodeThread(Handler handler, String query) {
      this.handler = handler;
      this.query = query;
      requestCode = 10012;
   }

   /**
    * Returns "" when the reply is not JSON or lacks Response or message. Only JSONException is
    * caught here, so other runtime exceptions reach run().
    */
   private static String parseMessage(String ret) {
      String message = "";

      try {
         JSONObject jsonObject = new JSONObject(ret);
         message = jsonObject.getJSONObject("Response").getString("message");
      } catch (JSONException e) {
         e.printStackTrace();
      }
      return message;
   }

   @Override
   public final void run() {
      super.run();
      try {
         ApiClient.getInstance();
         String ret = ApiClient.requestApi(query);
         System.out.println("ret----->" + ret);
         message = parseMessage(ret);

         // requestCode is set only in the constructor to 10012, so this first branch is the one
         // taken and the reply goes out as what=10013.
         if (requestCode == 10012) {
            Message msg = handler.obtainMessage(10013, message);
            handler.sendMessage(msg);
         } else if (requestCode == 10002) {
            Message msg = handler.obtainMessage(10003, message);
            handler.sendMessage(msg);
         } else if (requestCode == 10002) {
            Message msg = handler.obtainMessage(10003, message);
            handler.sendMessage(msg);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
