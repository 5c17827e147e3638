/*
 * Validates the password change form on ModPass before starting the change in the background. It
 * requires a logged-in username and user id, non-empty old and new passwords, and new differing
 * from old. It shows a toast and stops at the first rule that fails. Only after all checks pass
 * does it open a progress dialog and start PasswordChangeThread.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

final class ModPassSubmitClickListener
  implements View.OnClickListener
{
  final ModPass modPass;
  Handler handler;
  
  ModPassSubmitClickListener(ModPass paramModPass)
  {
    this.modPass = paramModPass;
    this.handler = new PasswordResultHandler(this);
  }
  
  @Override
  public final void onClick(View v)
  {
    String oldPassword = this.modPass.originalPassword.getText().toString();
    String newPassword = this.modPass.newPassword.getText().toString();
    if ((this.modPass.username == null) || (this.modPass.userId == null))
    {
      Toast.makeText(this.modPass.activity, "请先登录", Toast.LENGTH_LONG).show();
      return;
    }
    if (oldPassword.equals(""))
    {
      Toast.makeText(this.modPass.activity, "原始密码不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (newPassword.equals(""))
    {
      Toast.makeText(this.modPass.activity, "新密码不能为空", Toast.LENGTH_LONG).show();
      return;
    }
    if (newPassword.equals(oldPassword))
    {
      Toast.makeText(this.modPass.activity, "新旧密码不能相同,请重新输入", Toast.LENGTH_LONG).show();
      return;
    }
    // Passing false for cancelable keeps the dialog up until code dismisses it; the user cannot
    // close it with back.
    this.modPass.progressDialog = ProgressDialog.show(this.modPass.activity, "修改中", "正在修改密码，请稍候...", true, false);
    new PasswordChangeThread(this).start();
  }
}
