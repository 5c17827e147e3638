/*
 * Confirm button of the group location dialog, holding the edit listener, the text box and the
 * dialog.
 */
package service.eldebex.imfanliao.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.eldebex.imfanliao.v2.net.SimpleResultLoader;

final class GroupLocationConfirmListener implements View.OnClickListener {
  GroupLocationConfirmListener(GroupLocationEditListener this0, EditText editText, Dialog dialog1) {
    owner = this0;
    inputContent = editText;
    dialog = dialog1;
  }

  @Override
  public final void onClick(View v) {
    // 输入内容不为空，更新群地点并上传，关闭dialog
    if (!inputContent.getText().toString().equals("")) {
      // The address label is set before getUpdateParams("4") builds the request, and the dialog
      // closes only after the request thread starts.
      owner.activity.addressText.setText(inputContent.getText().toString());
      new SimpleResultLoader(owner.activity.handler, 10014, owner.activity.getUpdateParams("4")).start();
      dialog.dismiss();
    } else {
      // Only an exactly empty string is refused, so spaces pass. On refusal the dialog stays open
      // for another try.
      Toast.makeText(owner.activity, "说点什么吧", Toast.LENGTH_SHORT).show();
    }
  }

  final GroupLocationEditListener owner;
  private final EditText inputContent;
  private final Dialog dialog;
}
