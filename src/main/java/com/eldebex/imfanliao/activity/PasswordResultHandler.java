/*
 * Closes ModPass's progress dialog and acts on the result_flag sent by PasswordChangeThread. A
 * flag of 0 shows a success toast and opens LoginActivity so the user signs in again with the new
 * password. Any other value shows a failure toast.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.eldebex.imfanliao.LoginActivity;

final class PasswordResultHandler extends Handler {
	final ModPassSubmitClickListener owner;

    PasswordResultHandler(ModPassSubmitClickListener modPassSubmitClickListener) {
		owner = modPassSubmitClickListener;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
      owner.modPass.progressDialog.dismiss();
      // The message is read but never shown; only the flag decides which toast appears.
      paramMessage.getData().getString("message");
      int i = paramMessage.getData().getInt("result_flag");
      if (i == 0) {
        Toast.makeText(owner.modPass.activity, "密码修改成功,请重新登录", Toast.LENGTH_LONG).show();
        Intent localIntent = new Intent();
        localIntent.setClass(owner.modPass, LoginActivity.class);
        owner.modPass.startActivity(localIntent);
      } else {
        Toast.makeText(owner.modPass.activity, "密码修改失败", Toast.LENGTH_LONG).show();
      }
    }
}
