/*
 * Runs on the handler's thread when the password result arrives: it dismisses the progress dialog
 * opened by ResetPasswordClickListener2 and shows the server message in an alert.
 */
package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 修改密码结果处理
 *
 */
final class ResetPasswordResultHandler extends Handler {

	final ResetPasswordClickListener2 owner;

	ResetPasswordResultHandler(ResetPasswordClickListener2 resetPasswordClickListener) {
		owner = resetPasswordClickListener;
	}

	@Override
	public final void handleMessage(Message msg) {
		owner.owner.progressDialog.dismiss();
		String loginMessage = msg.getData().getString("message");
		int result_flag = msg.getData().getInt("result_flag");
		Log.v(ResetPassword.TAG, "result_flag=" + result_flag);
		Log.v(ResetPassword.TAG, "loginMessage = " + loginMessage);
		// result_flag is handed to ResetResultDialogListener, which acts on it only when OK is
		// pressed.
		new AlertDialog.Builder(owner.owner.self).setTitle("验证信息").setMessage(
				loginMessage).setPositiveButton("确定",
				new ResetResultDialogListener(this, result_flag)).show();
	}

}
