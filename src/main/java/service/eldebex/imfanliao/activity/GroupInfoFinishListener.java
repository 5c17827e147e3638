/*
 * Closes the GroupInfoActivity it holds by calling finish when the bound view is clicked.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class GroupInfoFinishListener implements View.OnClickListener {
  GroupInfoFinishListener(GroupInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  final GroupInfoActivity activity; // 实例
}
