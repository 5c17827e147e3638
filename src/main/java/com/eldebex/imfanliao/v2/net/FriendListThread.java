/*
 * Requests a friend list on a background thread, parses user_friends_list under Response into
 * FriendInfo objects and posts the list to a Handler. The useUserInfo flag set at construction
 * decides whether each entry's height and constellation come from the user_ keys or the friend_
 * keys. Every other key is read the same way in both cases. run() maps the request code to a reply
 * code that is always the request code plus one.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import service.eldebex.imfanliao.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表请求
 * 
 * 
 */

public final class FriendListThread extends Thread
{
  /**
   * Unset until run() assigns it the result of parseFriends.
   */
  private List friends;
  private boolean useUserInfo = false; // 为真时读取用户的身高和星座，否则读取好友的
  private int requestCode;
  private String request;
  private Handler handler;

  public FriendListThread(Handler handler, int requestCode, String request,
          boolean useUserInfo)
  {
    this.handler = handler;
    this.requestCode = requestCode;
    this.request = request;
    this.useUserInfo = useUserInfo;
  }

  /**
   * Returns an empty list for a null reply. A missing key makes getString throw, and the catch
   * then returns the entries parsed so far; for example, an error on the fifth entry gives a list
   * of four.
   */
  private List parseFriends(String s)
  {
    List list;
    list = new ArrayList();
    JSONObject jsonobject;
    if (s == null)
      return list;
    try
    {
      jsonobject = new JSONObject(s);
      JSONArray array = jsonobject.getJSONObject("Response").getJSONArray(
              "user_friends_list");
      for (int i = 0; i < array.length(); i++)
      {
        FriendInfo friendinfo = new FriendInfo();
        JSONObject friendJson = array.getJSONObject(i);
        friendinfo.setId(friendJson.getString("id"));
        friendinfo.setUserId(friendJson.getString("user_id"));
        friendinfo.setUserNickName(friendJson.getString("user_nick_name"));
        friendinfo.setUserAvatar(friendJson.getString("user_avatar"));
        friendinfo.setUserSex(friendJson.getString("user_sex"));
        friendinfo.setUserAge(friendJson.getString("user_age"));
        friendinfo.setFriendId(friendJson.getString("friend_id"));
        friendinfo.setFriendNickName(friendJson.getString("friend_nick_name"));
        friendinfo.setFriendAvatar(friendJson.getString("friend_avatar"));
        friendinfo.setFriendSex(friendJson.getString("friend_sex"));
        friendinfo.setFriendAge(friendJson.getString("friend_age"));
        if (useUserInfo)
        {
          friendinfo.setTall(friendJson.getString("user_height"));
          friendinfo.setStar(friendJson.getString("user_constellation"));
        }
        else
        {
          friendinfo.setTall(friendJson.getString("friend_height"));
          friendinfo.setStar(friendJson.getString("friend_constellation"));
        }

        friendinfo.setTrends(friendJson.getString("friend_remark"));
        friendinfo.setDistance(friendJson.getString("friend_distance"));

        friendinfo.setRemark(friendJson.getString("remark"));
        friendinfo.setGroupId(friendJson.getString("group_id"));
        friendinfo.setUpdateTime(friendJson.getString("update_time"));
        friendinfo.setType(friendJson.getString("type"));
        list.add(friendinfo);
      }
      return list;
    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
    }
    return list;
  }

  @Override
  public final void run()
  {
    super.run();
    try
    {
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(request);
      System.out.println("ret------>" + ret);
      // Never null after this line, because parseFriends returns a list even for a null or
      // malformed reply; the handler gets an empty list rather than no message.
      friends = parseFriends(ret);

      Message msg = null;
      // 10018 is tested on its own, before the 10000/10002/10004 chain. The codes all differ, so
      // at most one message is sent. For example, 10018 sends what 10019 with the list as obj, and
      // a code not listed here sends nothing.
      if (requestCode == 10018)
      {
        msg = handler.obtainMessage(10019, friends);
        handler.sendMessage(msg);
      }
      if (requestCode == 10000)
      {
        msg = handler.obtainMessage(10001, friends);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, friends);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10004)
      {
        msg = handler.obtainMessage(10005, friends);
        handler.sendMessage(msg);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
