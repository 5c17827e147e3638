/*
 * Fetches share operation data on a background thread and sends the id of the first
 * share_operate_list entry to a Handler as what 10007. run() first passes the reply to
 * GiftJsonParser.parseMessage. When that text equals the fixed not-found message, the obj is null
 * instead of an id.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 得到分享ID
 *
 */

public final class ShareIdThread extends Thread
{
  private int requestCode;
  private String replyMessage;
  private String url;
  private Handler handler;

  public ShareIdThread(Handler handler, String url)
  {
    // Set once here, so both tests in run() compare against 10006.
    requestCode = 10006;
    this.handler = handler;
    this.url = url;
  }

  /**
   * Yields null for a null reply or for any JSONException. This includes an empty
   * share_operate_list, since getJSONObject(0) then throws; only index 0 is ever read.
   */
  private static String parseShareId(String s)
  {
    String shareId = null;
      try
      {
        if (s != null){
            JSONObject jsonobject = new JSONObject(s);
            JSONArray jsonarray = jsonobject.getJSONObject("Response").getJSONArray("share_operate_list");
            JSONObject operateJson = jsonarray.getJSONObject(0);
            shareId = operateJson.getString("id");
      }
      }
      catch (JSONException ex)
      {
        ex.printStackTrace();
      }
    return shareId;
  }

  @Override
  public final void run()
  {
    super.run();
    try
    {
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(url);
      System.out.println("ret----->" + ret);
      replyMessage = GiftJsonParser.parseMessage(ret);

      if (replyMessage.equals("未找到相关信息"))
      {
        if (requestCode == 10006)
        {
          Message msg = handler.obtainMessage(10007, null);
          handler.sendMessage(msg);
        }
      }
      else if (requestCode == 10006)
      {
        Message msg = handler.obtainMessage(10007, parseShareId(ret));
        handler.sendMessage(msg);
      };

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
