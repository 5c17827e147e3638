/*
 * Opens a chat with the tapped friend from FriendActivity's list, unless the list type is "1", in
 * which case it only shows a blacklist toast.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import service.eldebex.imfanliao.model.FriendInfo;

final class FriendItemClickListener implements AdapterView.OnItemClickListener {
  FriendItemClickListener(FriendActivity activity1) {
    activity = activity1;
  }

  /**
   * 列表项点击触发
   *
   * @param position 被点击条目的位置
   */
  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    if (activity.type.equals("1")) {
      Toast.makeText(activity, "黑名单成员不能聊天", Toast.LENGTH_SHORT).show();
    } else {
      Intent intent = new Intent(activity, ChatActivity.class);
      // For type "3" the receiver comes from the item's user id, avatar and nickname. For other
      // types it comes from the item's friend id, avatar and nickname.
      if (activity.type.equals("3")) {
        intent.putExtra("userid", activity.userId);
        // The position indexes the adapter directly, so it refers to the adapter's current list,
        // which the search watcher may have replaced with a filtered one.
        intent.putExtra("receviceid", ((FriendInfo) activity.adapter.getItem(position)).getUserId());
        intent.putExtra("receviceavatar", ((FriendInfo) activity.adapter.getItem(position)).getUserAvatar());
        intent.putExtra("recevicenickname", ((FriendInfo) activity.adapter.getItem(position)).getUserNickName());
      } else {
        intent.putExtra("userid", activity.userId);
        intent.putExtra("receviceid", ((FriendInfo) activity.adapter.getItem(position)).getFriendId());
        intent.putExtra("receviceavatar", ((FriendInfo) activity.adapter.getItem(position)).getFriendAvatar());
        intent.putExtra("recevicenickname", ((FriendInfo) activity.adapter.getItem(position)).getFriendNickName());
      }
      activity.startActivity(intent);
    }
  }

  final FriendActivity activity; // 实例
}
