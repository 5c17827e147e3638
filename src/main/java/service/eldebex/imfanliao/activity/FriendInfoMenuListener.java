/*
 * Routes taps on the profile's menu rows by view id to the trends, started-activities,
 * joined-activities and keep screens, passing the target's id and, where needed, the nickname.
 */
package service.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.activity.MyKeep;
import com.eldebex.imfanliao.mystartedActivity;
import com.eldebex.imfanliao.takepartinActivity;

final class FriendInfoMenuListener implements View.OnClickListener {
  FriendInfoMenuListener(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    switch (v.getId()) {
      // Like the activity rows, the trends row needs userInfo for the nickname, so taps before the
      // profile loads are ignored.
      case R.id.layout_trend:
        if (activity.userInfo != null) {
          Intent intent = new Intent();
          intent.setClass(activity, TrendsActivity.class);
          intent.putExtra("type", false);
          intent.putExtra("MySelf", false);
          intent.putExtra("friend_id", activity.targetId);
          intent.putExtra("friend_name", activity.userInfo.getNickName());
          activity.startActivity(intent);
        }
        break;

      case R.id.layout_activity1:
        // Reads userInfo, so it opens only after it has loaded (message 10007).
        // The same holds for the joined list below.
        if (activity.userInfo == null) {
          break;
        }
        Intent startedIntent = new Intent(activity, mystartedActivity.class);
        // "which" is 0 for the started list and 1 for the joined list below, and both intents also
        // carry target_id and friend_name.
        startedIntent.putExtra("which", 0);
        startedIntent.putExtra("target_id", activity.targetId);
        startedIntent.putExtra("friend_name", activity.userInfo.getNickName());
        activity.startActivity(startedIntent);
        break;

      case R.id.layout_activity2:
        if (activity.userInfo == null) {
          break;
        }
        Intent joinedIntent = new Intent(activity, takepartinActivity.class);
        joinedIntent.putExtra("which", 1);
        joinedIntent.putExtra("target_id", activity.targetId);
        joinedIntent.putExtra("friend_name", activity.userInfo.getNickName());
        activity.startActivity(joinedIntent);
        break;

      case R.id.layout_activity4:
        // Needs only targetId, so this screen opens even before userInfo has loaded.
        Intent keepIntent = new Intent(activity, MyKeep.class);
        keepIntent.putExtra("target_id", activity.targetId);
        activity.startActivity(keepIntent);
        break;

      // Any other view id falls through without action.
      default:
        break;
    }
  }

  final FriendInfoActivity activity; // 实例
}
