/*
 * Camera button in the avatar dialog: it asks the group info screen to open the camera, then
 * dismisses the dialog that holds the button.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class GroupAvatarCameraListener implements View.OnClickListener {
  GroupAvatarCameraListener(GroupAvatarEditListener this0, Dialog dialog1) {
    owner = this0;
    dialog = dialog1;
  }

  @Override
  public final void onClick(View v) {
    owner.activity.openCamera();
    dialog.dismiss();
  }

  final GroupAvatarEditListener owner;
  private final Dialog dialog;
}
