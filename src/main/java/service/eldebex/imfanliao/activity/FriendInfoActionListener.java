/*
 * Sends either a delete-friend or an add-friend request for the shown profile, chosen by the
 * activity's relation code, on a background thread whose result goes to the activity's handler.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.MessageCodeThread;
import com.eldebex.imfanliao.v2.net.ResultMessageThread;

final class FriendInfoActionListener implements View.OnClickListener {
  public FriendInfoActionListener(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    // Relations "0" and "2" send the delete-friend URL, and "3" and "4" send the add-friend URL
    // with code 10014. Relation "1" only shows the blacklist toast, and any other value, such as
    // "5", does nothing.
    if (activity.relation.equals("0") || activity.relation.equals("2")) {
      new MessageCodeThread(activity.handler, FriendInfoActivity.buildDeleteFriendUrl(activity)).start();
    } else if (activity.relation.equals("3") || activity.relation.equals("4")) {
      new ResultMessageThread(activity.handler, FriendInfoActivity.buildAddFriendUrl(activity), 10014).start();
    } else if (activity.relation.equals("1")) {
      Toast.makeText(activity, "黑名单成员不能进行此操作！请先移除黑名单！", Toast.LENGTH_SHORT).show();
    }
  }

  final FriendInfoActivity activity;
}
