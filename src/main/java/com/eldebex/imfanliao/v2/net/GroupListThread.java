package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;
import service.eldebex.imfanliao.model.DisGroup;
import service.eldebex.imfanliao.model.DisGroupPublic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取圈子列表请求
 * 
 * 
 */

public final class GroupListThread extends Thread
{
  private int requestCode;
  private List groups;
  private String request;
  private Handler handler;

  public GroupListThread(Handler handler, int requestCode, String request)
  {
    this.handler = handler;
    this.requestCode = requestCode;
    this.request = request;
  }

  private static List parseGroups(String s)
  {
    List list;
    list = new ArrayList();
    JSONObject jsonobject;
    JSONArray jsonarray;
    int i;

    if (s == null)
      return list;
    try
    {
      jsonobject = new JSONObject(s);
      jsonarray = jsonobject.getJSONObject("Response").getJSONArray(
              "dis_group_list");
      i = 0;
      while (i < jsonarray.length())
      {
        try
        {
        DisGroup disgroup = new DisGroup();
        JSONObject jsonobject2 = jsonarray.getJSONObject(i);
        disgroup.setId(jsonobject2.getString("id"));
        disgroup.setHostId(jsonobject2.getString("user_id"));
        disgroup.setHostAvatar(jsonobject2.getString("user_avatar"));
        disgroup.setHostNickName(jsonobject2.getString("nick_name"));
        disgroup.setHostSex(jsonobject2.getString("sex"));
        disgroup.setHostAge(jsonobject2.getString("age"));
        disgroup.setGroupName(jsonobject2.getString("group_name"));
        disgroup.setCreateTime(jsonobject2.getString("create_time"));
        disgroup.setUpdateTime(jsonobject2.getString("update_time"));
        disgroup.setGroupRank(jsonobject2.getString("group_rank"));
        disgroup.setDistance(jsonobject2.getString("distance"));
        disgroup.setMemberNumber(jsonobject2.getString("member_number"));
        disgroup.setIntroduce(jsonobject2.getString("introduce"));
        disgroup.setGroupAvatar(jsonobject2.getString("group_avatar"));
        disgroup.setGroupAddress(jsonobject2.getString("group_address"));
        disgroup.setGroupAlbum(jsonobject2.getString("group_album"));
        disgroup.setStatus(jsonobject2.getString("status"));
        JSONArray array2 = jsonobject2.getJSONArray("latest_public");
        DisGroupPublic disgrouppublic = new DisGroupPublic();
        int j = 0;
        while (j < array2.length())
        {
          JSONObject jsonobject3;
          jsonobject3 = array2.getJSONObject(j);
          disgrouppublic.setPublicId(jsonobject3.getString("public_id"));
          disgrouppublic.setPublicUserId(jsonobject3
                  .getString("public_user_id"));
          disgrouppublic.setPublicUserAvatar(jsonobject3
                  .getString("public_user_avatar"));
          disgrouppublic.setPublicUserNickName(jsonobject3
                  .getString("public_user_nick_name"));
          disgrouppublic.setPublicUserSex(jsonobject3
                  .getString("public_user_sex"));
          disgrouppublic.setPublicUserAge(jsonobject3
                  .getString("public_user_age"));
          disgrouppublic
                  .setPublicContent(jsonobject3.getString("public_content"));
          disgrouppublic.setPublicPics(jsonobject3.getString("public_pics"));
          disgrouppublic.setPublicCreateTime(jsonobject3
                  .getString("public_create_time"));
          disgrouppublic.setPublicUpdateTime(jsonobject3
                  .getString("public_update_time"));
          disgrouppublic.setPublicStatus(jsonobject3
                  .getString("public_status"));
          j++;
        }
        disgroup.setLatest(disgrouppublic);
        list.add(disgroup);
        }
        catch (JSONException ex)
        {
          ex.printStackTrace();
        }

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
      System.out.println("ret------>" + ret);
      groups = parseGroups(ret);

      Message msg = null;
      if (requestCode == 10000)
      {
        msg = handler.obtainMessage(10001, groups);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, groups);
        handler.sendMessage(msg);
      }
      else if (requestCode == 10002)
      {
        msg = handler.obtainMessage(10003, groups);
        handler.sendMessage(msg);
      }
      else if (requestCode == 20000)
      {
        msg = handler.obtainMessage(20001, groups);
        handler.sendMessage(msg);
      }
      else if (requestCode == 20002)
      {
        msg = handler.obtainMessage(20003, groups);
        handler.sendMessage(msg);
      }
      else if (requestCode == 20004)
      {
        msg = handler.obtainMessage(20005, groups);
        handler.sendMessage(msg);
      };
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
