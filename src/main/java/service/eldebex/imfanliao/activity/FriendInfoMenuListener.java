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
      case R.id.layout_trend:
        // The trend page needs the nickname, so it opens only after userInfo has loaded.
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
        Intent intent1 = new Intent(activity, mystartedActivity.class);
        // "which" is 0 here and 1 for the joined list.
        intent1.putExtra("which", 0);
        intent1.putExtra("target_id", activity.targetId);
        intent1.putExtra("friend_name", activity.userInfo.getNickName());
        activity.startActivity(intent1);
        break;

      case R.id.layout_activity2:
        if (activity.userInfo == null) {
          break;
        }
        Intent intent2 = new Intent(activity, takepartinActivity.class);
        intent2.putExtra("which", 1);
        intent2.putExtra("target_id", activity.targetId);
        intent2.putExtra("friend_name", activity.userInfo.getNickName());
        activity.startActivity(intent2);
        break;

      case R.id.layout_activity4:
        // This entry passes only the target id and does not touch userInfo.
        Intent intent4 = new Intent(activity, MyKeep.class);
        intent4.putExtra("target_id", activity.targetId);
        activity.startActivity(intent4);
        break;

      default:
        break;
    }
  }

  final FriendInfoActivity activity; // 实例
}
