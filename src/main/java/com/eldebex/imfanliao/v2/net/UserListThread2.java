/*
 * Requests a user list on a background thread, builds UserDetail objects from it and posts them to
 * a Handler. Which array is read depends on the static EatListActivity.rankOrder at parse time:
 * null selects users_around_list and anything else selects users_rank_list, both under Response.
 * Each entry's string values go to UserDetail setters, with user_id stored as the id. run() then
 * replies with the request code plus one.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.EatListActivity;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.UserDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户列表请求
 * 
 * 
 */

public final class UserListThread2 extends Thread
{
  private int requestCode;
  /**
   * Starts empty and is replaced in run() by the list parseUsers returns, which becomes the
   * message obj.
   */
  private List users;
  private String request;
  private Handler handler;

  public UserListThread2(Handler handler, int requestCode, String request)
  {
    users = new ArrayList();
    this.handler = handler;
    this.requestCode = requestCode;
    this.request = request;
  }

  /**
   * Returns an empty list for a null reply. A missing key in any entry throws JSONException, and
   * the catch falls through to return the entries added before it; for example, a bad entry at
   * index 2 leaves two users.
   */
  private static List parseUsers(String s)
  {
    List list;
    list = new ArrayList();
    if (s == null)
      return list;
    try
    {
      JSONObject jsonobject = new JSONObject(s);
      JSONArray jsonarray;
      // rankOrder is read on this worker thread each time parsing runs, so its value at that
      // moment decides the array key. A reply lacking the chosen key yields an empty list.
      if (EatListActivity.rankOrder == null)
        jsonarray = jsonobject.getJSONObject("Response").getJSONArray(
                "users_around_list");
      else
        jsonarray = jsonobject.getJSONObject("Response").getJSONArray(
                "users_rank_list");

      for (int i = 0; i < jsonarray.length(); i++)
      {
        UserDetail userdetail = new UserDetail();
        JSONObject userJson = jsonarray.getJSONObject(i);
        userdetail.setId(userJson.getString("user_id"));
        userdetail.setNickName(userJson.getString("user_nick_name"));
        userdetail.setSex(userJson.getString("user_sex"));
        userdetail.setRemark(userJson.getString("user_remark"));
        userdetail.setAvatar(userJson.getString("user_avatar"));
        userdetail.setMobile(userJson.getString("user_mobile"));
        userdetail.setHeight(userJson.getString("user_height"));
        userdetail.setWeight(userJson.getString("user_weight"));
        userdetail.setConstellation(userJson.getString("user_constellation"));
        userdetail.setMonthlyIncome(userJson.getString("user_monthlyIncome"));
        userdetail.setProfession(userJson.getString("user_profession"));
        userdetail.setMaritalStatus(userJson
                .getString("user_maritalStatus"));

        userdetail.setSmoke(userJson.getString("user_smoke"));
        userdetail.setDrink(userJson.getString("user_drink"));
        userdetail.setNation(userJson.getString("user_nation"));
        userdetail.setEducation(userJson.getString("user_education"));
        userdetail.setUpdateTime(userJson.getString("update_time"));

        userdetail.setAge(userJson.getString("user_age"));
        userdetail.setResidence(userJson.getString("user_residence"));
        userdetail.setDistance(userJson.getString("distance"));
        userdetail.setOrdinaryResidence(userJson
                .getString("ordinary_residence"));
        userdetail.setOrderNum(userJson.getString("order_num"));
        userdetail.setResNum(userJson.getString("res_num"));
        userdetail.setOrdinaryResNames(userJson
                .getString("ordinary_res_names"));
        list.add(userdetail);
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
      users = parseUsers(ret);

      Message msg = null;
      // 10000, 10002 and 10004 map to 10001, 10003 and 10005, with the list as obj; other codes
      // send nothing.
      if (requestCode == 10000)
      {
        msg = handler.obtainMessage(10001, users);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, users);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10004)
      {
        msg = handler.obtainMessage(10005, users);
        handler.sendMessage(msg);
      };
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
