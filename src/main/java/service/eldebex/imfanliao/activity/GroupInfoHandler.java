/*
 * Applies background results to GroupInfoActivity on the main thread: group details, the member
 * list, a new avatar id and the update result. Loading group details starts the member request,
 * and receiving an avatar id starts the group update, so each pair runs in sequence.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.v2.net.GroupMemberListThread;
import com.eldebex.imfanliao.v2.net.SimpleResultLoader;
import service.eldebex.imfanliao.model.GroupMember;

final class GroupInfoHandler extends Handler {
  GroupInfoHandler(GroupInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 10003:
        // The list is stored even when empty, but only a non-empty result refreshes the header and
        // loads the members.
        activity.groupList = (List) msg.obj;
        if (activity.groupList.size() != 0) {
          // 刷新 header
          activity.showGroupInfo();
          // 加载群组成员列表
          new GroupMemberListThread(activity.handler, activity.getMemberListParams()).start();
        }
        break;

      case 10007:
        // Shows at most four member avatars. With 2 members only slots 0 and 1 are set, and the
        // other slots keep their previous images. An empty list leaves the stored members
        // unchanged.
        if (((List) msg.obj).size() != 0) {
          activity.memberList.clear();
          activity.memberList.addAll((List<GroupMember>) msg.obj);
          if (activity.memberList.size() >= 4) {
            String[] avatars = new String[4];
            for (int i = 0; i < 4; i++) {
              avatars[i] = activity.memberList.get(i).getAvatar();
              activity.imageLoader.displayImage(ApiClient.downloadUrl + avatars[i], activity.memberAvatars[i]);
            }
          } else {
            String[] avatars = new String[activity.memberList.size()];
            for (int i = 0; i < activity.memberList.size(); i++) {
              avatars[i] = activity.memberList.get(i).getAvatar();
              activity.imageLoader.displayImage(ApiClient.downloadUrl + avatars[i], activity.memberAvatars[i]);
            }
          }

        }
        break;

      case 10013: // 返回修改后的头像id
        // The avatar field is set before the update parameters with code "3" are built.
        activity.avatar = (String) msg.obj;
        // 更新群头像
        new SimpleResultLoader(activity.handler, 10014, activity.getUpdateParams("3")).start();
        break;

      case 10015: // 显示修改结果
        HashMap<String, String> map = (HashMap<String, String>) msg.obj;
        // A null map shows nothing.
        if (map != null) {
          Toast.makeText(activity, map.get("message"), Toast.LENGTH_SHORT).show();
        }
        break;

      default:
        break;
    }

  }

  final GroupInfoActivity activity;
}
