/*
 * Downloads a city list on a background thread, stores it locally through CityDao and then
 * notifies a Handler. run() parses location_city_list under Response into KeyValueItem objects,
 * with id as the key, province_id as the label and city_name as the value. It then replaces the
 * stored cities and sends a message with no payload, whose code follows the request code.
 */
package com.eldebex.imfanliao.v2.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.imfanliao.v2.model.KeyValueItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取城市列表请求
 * 
 * 
 */

public final class CityListThread extends Thread
{
  private List cities;
  private Handler handler;
  private String url;
  private int requestCode;
  private Context context;

  public CityListThread(Handler handler, String url, int requestCode,
          Context context)
  {
    cities = new ArrayList();
    this.handler = handler;
    this.url = url;
    this.requestCode = requestCode;
    this.context = context;
  }

  @Override
  public final void run()
  {
    super.run();
    try
    {
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(url);
      System.out.println("已从服务器获得城市列表");
      // A null reply skips both parsing and the store, but the notification below is still sent.
      if (ret != null)
        try
        {
          JSONObject jsonobject = new JSONObject(ret);
          JSONArray jsonarray = jsonobject.getJSONObject("Response")
                  .getJSONArray("location_city_list");
          for (int i = 0; i < jsonarray.length(); i++)
          {
            KeyValueItem item = new KeyValueItem();
            JSONObject cityJson = jsonarray.getJSONObject(i);
            item.setKey(cityJson.getString("id"));
            item.setLabel(cityJson.getString("province_id"));
            item.setValue(cityJson.getString("city_name"));
            cities.add(item);
          }

          // Clearing happens only after the whole array is parsed, so a JSONException on any entry
          // leaves the stored cities untouched while the message is still sent.
          CityDao.clearCities(context);
          CityDao.insertCities(context, cities);
        }
        catch (JSONException jsonexception)
        {
          jsonexception.printStackTrace();
        }
      Message msg = null;
      // 10002 gives what 10003 and 20001 gives what 20002; other codes send nothing. The message
      // carries only the code, no list.
      if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003);
        handler.sendMessage(msg);
      }
      else if (requestCode == 20001)
      {
        msg = handler.obtainMessage(20002);
        handler.sendMessage(msg);
      };

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
