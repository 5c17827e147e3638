/*
 * Opens a chat with the shown profile unless the relation marks the target as blacklisted, passing
 * the user id and the target's id, avatar and nickname to ChatActivity.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.c.FriendDao;

final class FriendInfoChatListener implements View.OnClickListener {
  FriendInfoChatListener(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    // Relation "1" always blocks chat. For "5" the stored status from FriendDao decides, and
    // status 1 also blocks. Every other relation opens the chat directly.
    if (activity.relation.equals("1")) {
      Toast.makeText(activity, "黑名单成员不能聊天", Toast.LENGTH_SHORT).show();
    } else if (activity.relation.equals("5")) {
      // 查询黑名单状态
      int status = FriendDao.getRelationStatus(activity, activity.userId, activity.targetId);
      if (status == 1) {
        Toast.makeText(activity, "黑名单成员不能聊天", Toast.LENGTH_SHORT).show();
      } else {
        // Reads activity.userInfo without a null check, so the profile must already be loaded when
        // this runs.
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("userid", activity.userId);
        intent.putExtra("receviceid", activity.userInfo.getId());
        intent.putExtra("receviceavatar", activity.userInfo.getAvatar());
        intent.putExtra("recevicenickname", activity.userInfo.getNickName());
        activity.startActivity(intent);
      }
    } else {
      Intent intent = new Intent(activity, ChatActivity.class);
      intent.putExtra("userid", activity.userId);
      intent.putExtra("receviceid", activity.userInfo.getId());
      intent.putExtra("receviceavatar", activity.userInfo.getAvatar());
      intent.putExtra("recevicenickname", activity.userInfo.getNickName());
      activity.startActivity(intent);
    }
  }

  final FriendInfoActivity activity; // 实例
}
