/*
 * Toggles the target's blacklist state by starting a request thread whose reply goes to the
 * activity's handler, choosing the add or remove URL from the current relation code.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

import com.eldebex.imfanliao.v2.net.MessageResultThread;
import com.eldebex.imfanliao.v2.net.RequestMessageThread;

final class FriendInfoFollowListener implements View.OnClickListener {
  public FriendInfoFollowListener(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    // Relations "0", "2", "3" and "4" send the buildAddBlackListUrl request, and "1" takes the other
    // path. Any other value, such as "5", does nothing.
    if (activity.relation.equals("0") || activity.relation.equals("2") || activity.relation.equals("3") || activity.relation.equals("4")) {
      // The relation is not changed here, only when the handler processes the reply, so a second
      // tap before then sends the same request again.
      new RequestMessageThread(activity.handler, FriendInfoActivity.buildAddBlackListUrl(activity)).start();
    } else if (activity.relation.equals("1")) {
      new MessageResultThread(activity.handler, FriendInfoActivity.buildRemoveBlackListUrl(activity)).start();
    }
  }

  final FriendInfoActivity activity;
}
