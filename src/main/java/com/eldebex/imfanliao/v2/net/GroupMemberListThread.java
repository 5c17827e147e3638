/*
 * Fetches a group's member list on a background thread, fills GroupMember objects from
 * group_user_list under Response, and sends them to a Handler as what 10007. The request code is
 * fixed to 10006 in the constructor, so the branch in run() is taken whenever the request and
 * parsing complete without throwing.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import service.eldebex.imfanliao.model.GroupMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取群成员请求
 * 
 * 
 */

public final class GroupMemberListThread extends Thread
{
  private int requestCode;
  private List members;
  private String request;
  private Handler handler;

  public GroupMemberListThread(Handler handler, String request)
  {
    members = new ArrayList();
    this.handler = handler;
    this.request = request;
    requestCode = 10006;
  }

  /**
   * Appends into the members field instead of returning a list. A null reply returns early, so an
   * empty list is sent. A JSON error is rethrown as a RuntimeException, which run() catches, so no
   * message is sent at all.
   */
  private void parseGroupMembers(String s)
  {
    JSONObject jsonobject;
    JSONArray jsonarray;
    try
    {
      if (s == null)
        return;
      jsonobject = new JSONObject(s);
      jsonarray = jsonobject.getJSONObject("Response").getJSONArray(
              "group_user_list");
      for (int i = 0; i < jsonarray.length(); i++)
      {
        GroupMember groupmember = new GroupMember();
        JSONObject memberJson = jsonarray.getJSONObject(i);
        groupmember.setId(memberJson.getString("id"));
        groupmember.setAvatar(memberJson.getString("avatar"));
        groupmember.setNickName(memberJson.getString("nick_name"));
        groupmember.setSex(memberJson.getString("sex"));
        groupmember.setAge(memberJson.getString("age"));
        members.add(groupmember);
      }

    }
    catch (JSONException ex)
    {
      ex.printStackTrace();
      throw new RuntimeException(ex);
    }
  }

  @Override
  public final void run()
  {
    super.run();
    try
    {
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(request);
      System.out.println("ret----->" + ret);
      parseGroupMembers(ret);

      Message msg = null;
      if (requestCode == 10006)
      {
        msg = handler.obtainMessage(10007, members);
        handler.sendMessage(msg);
      };
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
