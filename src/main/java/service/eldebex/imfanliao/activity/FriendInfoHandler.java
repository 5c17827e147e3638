/*
 * Runs on the main thread and applies the results that background threads post to
 * FriendInfoActivity: activity counts, the loaded profile, and the new relation after each
 * successful reply. Each relation case sets the two button labels and activity.relation together,
 * so later clicks in the action, follow and chat listeners take the matching branch. It also
 * mirrors these changes into the local friend table through FriendDao.
 */
package service.eldebex.imfanliao.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.model.UserDetail;
import com.eldebex.imfanliao.v2.net.ActivityListThread2;
import com.eldebex.imfanliao.v2.net.FriendListThread;
import com.eldebex.imfanliao.v2.net.SendRequestThread;

final class FriendInfoHandler extends Handler {
  FriendInfoHandler(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 10003:
        // Stores the started-activities list and shows its size in the first label, then requests
        // the joined list, so the two lists load one after the other.
        activity.startedActivities = (List) msg.obj;
        activity.activityTexts[0].setText("发起的活动（" + activity.startedActivities.size() + "）");
        new ActivityListThread2(activity.handler, 10004, activity.buildActivityUrl("1")).start();
        break;

      case 10005:
        activity.joinedActivities = (List) msg.obj;
        activity.activityTexts[1].setText("报名的活动（" + activity.joinedActivities.size() + "）");
        break;

      case 10007:
        // An empty result leaves userInfo unchanged, but the progress dialog is still dismissed
        // below.
        if (((List) msg.obj).size() != 0) {
          UserDetail userDetail = (UserDetail) ((List) msg.obj).get(0);
          activity.userInfo = userDetail;
          // 刷新用户信息
          FriendInfoActivity.showUserInfo(activity);
        }
        // 关闭等待对话框
        if (activity.progressDialog != null) {
          activity.progressDialog.dismiss();
        }
        break;

      case 10011: // 拉黑
        // An empty message leaves everything unchanged. Otherwise the friend rows are removed in
        // both directions and relation becomes "1", the value the chat and action listeners treat
        // as blacklisted.
        if (!((String) msg.obj).equals("")) {
          Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
          FriendDao.deleteFriend(activity, activity.userId, activity.targetId, "0");
          FriendDao.deleteFriend(activity, activity.targetId, activity.userId, "0");
          activity.focusText.setText("关注");
          activity.blackText.setText("移除拉黑");
          activity.relation = "1";
        }
        break;

      case 10013:
        // Removes only the user-to-target row and sets relation "4", so the action listener sends
        // the add-friend request on its next click.
        if (!((String) msg.obj).equals("")) {
          Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
          FriendDao.deleteFriend(activity, activity.userId, activity.targetId, "0");
          activity.focusText.setText("关注");
          activity.blackText.setText("拉黑");
          activity.relation = "4";
        }
        break;

      case 10015: // 加关注
        if (!((String) msg.obj).equals("")) {
          Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
          // 刷新好友表
          new FriendListThread(activity.handler, 10018, FriendInfoActivity.buildGetFriendsUrl(activity), false).start();
          activity.focusText.setText("取消关注");
          activity.blackText.setText("拉黑");
          activity.relation = "2";
          // The notice to the target is sent only when a network is connected; otherwise a long
          // toast asks the user to check the settings.
          if (NetworkUtil.isNetworkConnected(activity)) {
            new SendRequestThread(activity.userId, activity.targetId, activity.nickName + "关注了您", activity.handler).start();
          } else {
            Toast.makeText(activity, "未连接网络，请检查网络设置", Toast.LENGTH_LONG).show();
          }
        }
        break;

      case 10017:
        if (!((String) msg.obj).equals("")) {
          Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
          // Works like 10013, but deletes with flag "1" instead of "0".
          FriendDao.deleteFriend(activity, activity.userId, activity.targetId, "1");
          activity.focusText.setText("关注");
          activity.blackText.setText("拉黑");
          activity.relation = "4";
        }
        break;

      case 10019:
        // Copies the received friends into a new list, deletes their local rows, then inserts them
        // again from this reply.
        List friends = new ArrayList(0);
        friends.addAll((List) msg.obj);
        FriendDao.deleteFriends(activity, friends);
        FriendDao.insertFriends(activity, friends);
        break;

      default:
        break;
    }
  }

  final FriendInfoActivity activity; // 实例
}
