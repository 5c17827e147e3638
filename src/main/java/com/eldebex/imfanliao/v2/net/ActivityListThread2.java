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
           JSONObject jsonobject1 = jsonarray.getJSONObject(i);
           profile.setUserId(jsonobject1.getString("id"));
           profile.setNickName(jsonobject1.getString("user_id"));
           profile.setAvatar(jsonobject1.getString("avatar"));
           profile.setSex(jsonobject1.getString("nick_name"));
           profile.setAge(jsonobject1.getString("sex"));
           profile.setId(jsonobject1.getString("age"));
           profile.setBirthday(jsonobject1.getString("can_title"));
           profile.setCompany(jsonobject1.getString("can_type"));
           profile.setSchool(jsonobject1.getString("target_type"));
           profile.setProvince(jsonobject1.getString("people_num"));
           profile.setCity(jsonobject1.getString("costom_type"));
           profile.setRemark(jsonobject1.getString("can_date"));
           profile.setResidence(jsonobject1.getString("can_res_id"));
           profile.setEmail(jsonobject1.getString("can_res_type"));
           profile.setEmailCheck(jsonobject1.getString("can_res_name"));
           profile.setMobile(jsonobject1.getString("remark"));
           profile.setMobileCheck(jsonobject1.getString("visible_range"));
           profile.setHeight(jsonobject1.getString("visit"));
           profile.setWeight(jsonobject1.getString("favorite_num"));
           profile.setConstellation(jsonobject1.getString("enter_num"));
           profile.setProfession(jsonobject1.getString("comment_num"));
           profile.setMaritalStatus(jsonobject1.getString("create_time"));
           profile.setUpdateTime(jsonobject1.getString("update_time"));
           profile.setSmoke(jsonobject1.getString("status"));
           profile.setDrink(jsonobject1.getString("activity_status"));
           profile.setNation(jsonobject1.getString("score"));
           profile.setEducation(jsonobject1.getString("couple_type"));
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
    super.run();
    try
    {
      ApiClient.getInstance();
      String ret = ApiClient.requestApi(request);
      System.out.println("ret----->" + ret);
      activities = parseActivities(ret);
      Message msg = null;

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
