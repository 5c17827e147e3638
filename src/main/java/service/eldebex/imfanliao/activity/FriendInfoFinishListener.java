/*
 * Closes the FriendInfoActivity it holds by calling finish when its view is clicked, returning to
 * the previous screen.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

/**
 * 返回触发
 */
final class FriendInfoFinishListener implements View.OnClickListener {
  FriendInfoFinishListener(FriendInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  final FriendInfoActivity activity; // 实例
}
