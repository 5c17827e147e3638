package service.eldebex.imfanliao.activity;

import com.eldebex.imfanliao.v2.api.ApiClient;

/**
 * Records the visit to the shown profile (userOperate add) off the UI thread.
 */
final class AddFriendThread extends Thread {
  AddFriendThread(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void run() {
    ApiClient.getInstance();
    // Errors are only printed, and no result reaches the activity.
    try {
      ApiClient.requestApi("Action=userOperate&cmd=add&test=acmesoft&user_id=" + activity.userId + "&friend_id=" + activity.targetId + "&operate_type=1");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final FriendInfoActivity activity;
}
