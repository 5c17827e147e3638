/*
 * Lets only the group host edit the group location: a non-host gets a toast, while the host gets a
 * text dialog whose confirm and cancel buttons are wired here.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.R;

final class GroupLocationEditListener implements View.OnClickListener {
  GroupLocationEditListener(GroupInfoActivity activity1) {
    activity = activity1;
  }

  @Override
  public final void onClick(View v) {
    if (!activity.group.getHostId().equals(activity.userId)) {
      Toast.makeText(activity, "群主才能修改群地点！", Toast.LENGTH_SHORT).show();
    } else {
      final Dialog dialog = new Dialog(activity, R.style.MyDialog);
      dialog.setContentView(R.layout.dialog_get_content);
      final EditText inputContent = (EditText) dialog.findViewById(R.id.edit_dialog_get_content);
      final Button confirm = (Button) dialog.findViewById(R.id.button_dialog_get_content_sure);
      Button cancel = (Button) dialog.findViewById(R.id.button_dialog_get_content_cancel);
      // Each button listener receives this listener and the dialog, so confirm can reach the
      // activity and either button can close the dialog.
      confirm.setOnClickListener(new GroupLocationConfirmListener(this, inputContent, dialog));
      cancel.setOnClickListener(new GroupLocationCancelListener(this, dialog));
      dialog.show();
    }
  }

  final GroupInfoActivity activity;
}
