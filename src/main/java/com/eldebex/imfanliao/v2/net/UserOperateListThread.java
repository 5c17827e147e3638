/*
 * Fetches a list of user operation records on a background thread, fills Visited objects from
 * user_operate_list under Response, and posts the list to a Handler. Unlike the parsers that
 * return a new list, parseOperations appends into the operations field created in the constructor,
 * and run() sends that same field. The reply code is the request code plus one for 10000, 10002
 * and 10004.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import service.eldebex.imfanliao.model.Visited;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问记录观察记录 
 * 
 */

public final class UserOperateListThread extends Thread
{
  private int requestCode;
  /**
   * Filled by parseOperations and then handed to the handler as obj, so the receiver gets this
   * same list object.
   */
  private List operations;
  private String url;
  private Handler handler;

  public UserOperateListThread(Handler handler, String url, int requestCode)
  {
    operations = new ArrayList();
    this.handler = handler;
    this.url = url;
    this.requestCode = requestCode;
  }

  /**
   * For a null reply it returns with the list still empty. A JSONException midway stops the loop
   * but keeps what was already added, and run() still sends that list; for example, a bad fourth
   * record sends three.
   */
  private void parseOperations(String s)
  {
    JSONObject jsonobject;
    JSONArray jsonarray;
    int i;

    try
    {
      if (s == null)
        return;
      jsonobject = new JSONObject(s);
      jsonarray = jsonobject.getJSONObject("Response").getJSONArray(
              "user_operate_list");
      i = 0;

      while (i < jsonarray.length())
      {
        Visited visited = new Visited();
        JSONObject operationJson = jsonarray.getJSONObject(i);

        visited.setId(operationJson.getString("id"));
        visited.setUserId(operationJson.getString("user_id"));
        visited.setUserNickName(operationJson.getString("user_nick_name"));
        visited.setUserAvatar(operationJson.getString("user_avatar"));
        visited.setUserSex(operationJson.getString("user_sex"));
        visited.setUserAge(operationJson.getString("user_age"));
        visited.setUserVisitNum(operationJson.getString("user_visit_num"));
        visited.setFriendId(operationJson.getString("friend_id"));
        visited.setFriendNickName(operationJson.getString("friend_nick_name"));
        visited.setFriendAvatar(operationJson.getString("friend_avatar"));
        visited.setFriendSex(operationJson.getString("friend_sex"));
        visited.setFriendAge(operationJson.getString("friend_age"));
        visited.setFriendVisitNum(operationJson.getString("friend_visit_num"));
        visited.setOperateType(operationJson.getString("operate_type"));
        visited.setCreateTime(operationJson.getString("create_time"));
        visited.setStatus(operationJson.getString("status"));
        operations.add(visited);
        i++;
      }
    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
    }
  }

  @Override
  public final void run()
  {
    super.run();
    try
    {
      ApiClient.getInstance();
      final String ret = ApiClient.requestApi(url);
      System.out.println("ret------->" + ret);
      parseOperations(ret);

      Message msg = null;
      // Any other request code sends nothing, so the caller's handler gets no reply for it.
      if (requestCode == 10000)
      {
        msg = handler.obtainMessage(10001, operations);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, operations);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10004)
      {
        msg = handler.obtainMessage(10005, operations);
        handler.sendMessage(msg);
      };
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
