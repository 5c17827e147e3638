/*
 * Fetches one API response on a background thread, turns the can_activity_list array under
 * Response into UserProfile objects, and hands the list to the caller's Handler. The constructor
 * only stores the handler, request code and request string. start() runs run(), which calls
 * parseActivities and then picks the reply code from the request code. Each key of a JSON entry is
 * read as a string and passed to one UserProfile setter, in the fixed key-to-setter order shown.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表请求
 * 
 * 
 */

public final class ActivityListThread2 extends Thread
{
  private int requestCode;
  /**
   * Starts as an empty list and is replaced in run() by the list parseActivities returns; that
   * list is the object sent as the message payload.
   */
  private List activities;
  private String request;
  private Handler handler;

  public ActivityListThread2(Handler handler, int requestCode, String request)
  {
    activities = new ArrayList();
    this.handler = handler;
    this.requestCode = requestCode;
    this.request = request;
  }

  /**
   * Builds a new list on each call. getString throws JSONException for a missing key, which ends
   * the loop. The catch then falls through to the final return, so entries parsed before the bad
   * one are kept; for example, a bad third entry yields a two-item list.
   */
  private static List parseActivities(String s)
  {
    List list;
    JSONObject jsonobject;
    JSONArray jsonarray;
    int i;
    list = new ArrayList();
    try
    {
      jsonobject = new JSONObject(s);
      jsonarray = jsonobject.getJSONObject("Response").getJSONArray("can_activity_list");
      i = 0;

      while (i < jsonarray.length())
      {
           UserProfile profile = new UserProfile();
           JSONObject activityJson = jsonarray.getJSONObject(i);
           profile.setUserId(activityJson.getString("id"));
           profile.setNickName(activityJson.getString("user_id"));
           profile.setAvatar(activityJson.getString("avatar"));
           profile.setSex(activityJson.getString("nick_name"));
           profile.setAge(activityJson.getString("sex"));
           profile.setId(activityJson.getString("age"));
           profile.setBirthday(activityJson.getString("can_title"));
           profile.setCompany(activityJson.getString("can_type"));
           profile.setSchool(activityJson.getString("target_type"));
           profile.setProvince(activityJson.getString("people_num"));
           profile.setCity(activityJson.getString("costom_type"));
           profile.setRemark(activityJson.getString("can_date"));
           profile.setResidence(activityJson.getString("can_res_id"));
           profile.setEmail(activityJson.getString("can_res_type"));
           profile.setEmailCheck(activityJson.getString("can_res_name"));
           profile.setMobile(activityJson.getString("remark"));
           profile.setMobileCheck(activityJson.getString("visible_range"));
           profile.setHeight(activityJson.getString("visit"));
           profile.setWeight(activityJson.getString("favorite_num"));
           profile.setConstellation(activityJson.getString("enter_num"));
           profile.setProfession(activityJson.getString("comment_num"));
           profile.setMaritalStatus(activityJson.getString("create_time"));
           profile.setUpdateTime(activityJson.getString("update_time"));
           profile.setSmoke(activityJson.getString("status"));
           profile.setDrink(activityJson.getString("activity_status"));
           profile.setNation(activityJson.getString("score"));
           profile.setEducation(activityJson.getString("couple_type"));
           list.add(profile);
           i++;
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
    // Thread.run does nothing here, since this thread was constructed without a Runnable.
    super.run();
    try
    {
      // The returned instance is discarded; requestApi is called statically on the next line.
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(request);
      System.out.println("ret----->" + ret);
      activities = parseActivities(ret);
      Message msg = null;

      // Each reply code is the request code plus one: 10002 gives what 10003 and 10004 gives what
      // 10005, both with the list as obj. Any other request code sends nothing.
      if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, activities);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10004)
      {
        msg = handler.obtainMessage(10005, activities);
        handler.sendMessage(msg);
      };

    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
