/*
 * Filters FriendActivity's friend list as the search text changes and hands the result to the
 * adapter, restoring the full list when the box is emptied.
 */
package service.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import service.eldebex.imfanliao.model.FriendInfo;

/**
 * 监听搜索伙伴框
 */
final class FriendSearchWatcher implements TextWatcher {
  FriendSearchWatcher(FriendActivity activity1) {
    activity = activity1;
  }

  /**
   * 文本改变触发
   *
   * @param s 改变后的文本
   */
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {

    // Matching is a case-sensitive substring test on nickname or remark. Type "3" checks the user
    // nickname and other types the friend nickname, so "an" matches "Banana" but not "BANANA".
    if (!String.valueOf(s).equals("")) {
      List<FriendInfo> list = new ArrayList<FriendInfo>();
      new ArrayList<FriendInfo>();
      for (int i = 0; i < activity.friends.size(); i++) {
        if (activity.type.equals("3")) {
          if (activity.friends.get(i).getUserNickName().contains(s) || activity.friends.get(i).getRemark().contains(s)) {
            list.add(activity.friends.get(i));
          }
        } else {
          if (activity.friends.get(i).getFriendNickName().contains(s) || activity.friends.get(i).getRemark().contains(s)) {
            list.add(activity.friends.get(i));
          }
        }
      }
      activity.adapter.setList(list);
      activity.adapter.notifyDataSetChanged();
    } else {
      // Empty text gives the full friends list back to the adapter, so every friend shows again.
      activity.adapter.setList(activity.friends);
      activity.adapter.notifyDataSetChanged();
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void afterTextChanged(Editable s) {
  }

  final FriendActivity activity; // 实例
}
