/*
 * Requests a group list on a background thread, parses dis_group_list under Response into DisGroup
 * objects, and posts the list to a Handler. Each DisGroup carries one DisGroupPublic built from
 * its latest_public array. Parsing has two error levels: a bad group entry is skipped and the loop
 * goes on, while a missing Response or dis_group_list yields an empty list. run() picks the reply
 * code from the request code, each reply being the request code plus one.
 */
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
  /**
   * Assigned only in run(); it holds the list parseGroups returns and is sent as the message obj.
   */
  private List groups;
  private String request;
  private Handler handler;

  public GroupListThread(Handler handler, int requestCode, String request)
  {
    this.handler = handler;
    this.requestCode = requestCode;
    this.request = request;
  }

  /**
   * Returns an empty list for a null reply; otherwise it returns a new list holding every group
   * entry that parsed without error.
   */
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
        // Each entry has its own try: a missing key in one group throws here and is caught below,
        // so that group is dropped and i still advances. For example, with three groups and a bad
        // second one, the list holds the first and the third.
        try
        {
        DisGroup disgroup = new DisGroup();
        JSONObject groupJson = jsonarray.getJSONObject(i);
        disgroup.setId(groupJson.getString("id"));
        disgroup.setHostId(groupJson.getString("user_id"));
        disgroup.setHostAvatar(groupJson.getString("user_avatar"));
        disgroup.setHostNickName(groupJson.getString("nick_name"));
        disgroup.setHostSex(groupJson.getString("sex"));
        disgroup.setHostAge(groupJson.getString("age"));
        disgroup.setGroupName(groupJson.getString("group_name"));
        disgroup.setCreateTime(groupJson.getString("create_time"));
        disgroup.setUpdateTime(groupJson.getString("update_time"));
        disgroup.setGroupRank(groupJson.getString("group_rank"));
        disgroup.setDistance(groupJson.getString("distance"));
        disgroup.setMemberNumber(groupJson.getString("member_number"));
        disgroup.setIntroduce(groupJson.getString("introduce"));
        disgroup.setGroupAvatar(groupJson.getString("group_avatar"));
        disgroup.setGroupAddress(groupJson.getString("group_address"));
        disgroup.setGroupAlbum(groupJson.getString("group_album"));
        disgroup.setStatus(groupJson.getString("status"));
        JSONArray latestPublicArray = groupJson.getJSONArray("latest_public");
        // One DisGroupPublic is shared by every pass of the inner loop, so each entry overwrites
        // the values of the one before. After the loop it holds the final latest_public entry's
        // values, and an empty array leaves it with nothing set.
        DisGroupPublic disgrouppublic = new DisGroupPublic();
        int j = 0;
        while (j < latestPublicArray.length())
        {
          JSONObject publicJson;
          publicJson = latestPublicArray.getJSONObject(j);
          disgrouppublic.setPublicId(publicJson.getString("public_id"));
          disgrouppublic.setPublicUserId(publicJson
                  .getString("public_user_id"));
          disgrouppublic.setPublicUserAvatar(publicJson
                  .getString("public_user_avatar"));
          disgrouppublic.setPublicUserNickName(publicJson
                  .getString("public_user_nick_name"));
          disgrouppublic.setPublicUserSex(publicJson
                  .getString("public_user_sex"));
          disgrouppublic.setPublicUserAge(publicJson
                  .getString("public_user_age"));
          disgrouppublic
                  .setPublicContent(publicJson.getString("public_content"));
          disgrouppublic.setPublicPics(publicJson.getString("public_pics"));
          disgrouppublic.setPublicCreateTime(publicJson
                  .getString("public_create_time"));
          disgrouppublic.setPublicUpdateTime(publicJson
                  .getString("public_update_time"));
          disgrouppublic.setPublicStatus(publicJson
                  .getString("public_status"));
          j++;
        }
        // The group is added only after all its fields and latest_public have been read, so a
        // partly filled DisGroup never reaches the list.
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
      // Only the lookups before the loop can land here, such as a missing Response or
      // dis_group_list or a reply that is not JSON, so the list returned in that case is empty.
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
      // Codes 10000, 10002, 20000, 20002 and 20004 reply with what 10001, 10003, 20001, 20003 and
      // 20005, each with the list as obj. Any other code sends nothing.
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
