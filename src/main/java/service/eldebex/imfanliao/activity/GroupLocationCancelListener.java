/*
 * Cancel button of the group location dialog: it only dismisses the dialog, leaving the address
 * label unchanged and sending no request.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;

final class GroupLocationCancelListener implements View.OnClickListener {
  GroupLocationCancelListener(GroupLocationEditListener this0, Dialog dialog1) {
    owner = this0;
    dialog = dialog1;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
  }

  final GroupLocationEditListener owner;
  private final Dialog dialog;
}
