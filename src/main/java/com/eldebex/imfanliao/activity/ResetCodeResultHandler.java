package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/**
 * Shows the reset-code result: dismisses the progress dialog, then opens an alert titled 获取验证码
 * with the returned message. Its OK button gets a MailLinkClickListener built from this handler
 * and the result flag.
 */
final class ResetCodeResultHandler extends Handler {
	final ResetPasswordClickListener clickListener;

	ResetCodeResultHandler(ResetPasswordClickListener resetPasswordClickListener) {
		clickListener = resetPasswordClickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		clickListener.activity.progressDialog.dismiss();
		String description = msg.getData().getString("message");
		final int resultFlag = msg.getData().getInt("result_flag");
		AlertDialog.Builder builder = new AlertDialog.Builder(
				clickListener.activity.self).setTitle("获取验证码")
				.setMessage(description)
				.setPositiveButton("确定", new MailLinkClickListener(this, resultFlag));
		builder.show();
	}
}
