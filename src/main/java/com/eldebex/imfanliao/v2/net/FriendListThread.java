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
        JSONObject jsonobject2 = array.getJSONObject(i);
        friendinfo.setId(jsonobject2.getString("id"));
        friendinfo.setUserId(jsonobject2.getString("user_id"));
        friendinfo.setUserNickName(jsonobject2.getString("user_nick_name"));
        friendinfo.setUserAvatar(jsonobject2.getString("user_avatar"));
        friendinfo.setUserSex(jsonobject2.getString("user_sex"));
        friendinfo.setUserAge(jsonobject2.getString("user_age"));
        friendinfo.setFriendId(jsonobject2.getString("friend_id"));
        friendinfo.setFriendNickName(jsonobject2.getString("friend_nick_name"));
        friendinfo.setFriendAvatar(jsonobject2.getString("friend_avatar"));
        friendinfo.setFriendSex(jsonobject2.getString("friend_sex"));
        friendinfo.setFriendAge(jsonobject2.getString("friend_age"));
        if (useUserInfo)
        {
          friendinfo.setTall(jsonobject2.getString("user_height"));
          friendinfo.setStar(jsonobject2.getString("user_constellation"));
        }
        else
        {
          friendinfo.setTall(jsonobject2.getString("friend_height"));
          friendinfo.setStar(jsonobject2.getString("friend_constellation"));
        }

        friendinfo.setTrends(jsonobject2.getString("friend_remark"));
        friendinfo.setDistance(jsonobject2.getString("friend_distance"));

        friendinfo.setRemark(jsonobject2.getString("remark"));
        friendinfo.setGroupId(jsonobject2.getString("group_id"));
        friendinfo.setUpdateTime(jsonobject2.getString("update_time"));
        friendinfo.setType(jsonobject2.getString("type"));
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
      friends = parseFriends(ret);

      Message msg = null;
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
