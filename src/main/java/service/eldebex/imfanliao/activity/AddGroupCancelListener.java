/*
 * Closes the AddGroupStepOne screen that created it: any click on the bound view calls finish on
 * that activity.
 */
package service.eldebex.imfanliao.activity;

import android.view.View;

final class AddGroupCancelListener implements View.OnClickListener {
  AddGroupCancelListener(AddGroupStepOne activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    activity.finish();
  }

  final AddGroupStepOne activity;
}
