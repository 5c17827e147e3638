package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

/**
 * On click, trims the username and stores it on the activity, then checks that it is non-empty and
 * that ResetPassword.checkUsername accepts it. If both hold, it shows a non-cancelable progress
 * dialog and starts ResetPasswordResultThread. The reply arrives through handler, a
 * ResetCodeResultHandler made in the constructor.
 */
final class ResetPasswordClickListener implements View.OnClickListener {
	final ResetPassword activity;
	Handler handler;

	ResetPasswordClickListener(ResetPassword resetPassword) {
		activity = resetPassword;
		handler = new ResetCodeResultHandler(this);
	}

	@Override
	public void onClick(View v) {
		// Stored before any check, so username holds the trimmed text even when validation fails.
		activity.username = activity.usernameEdit.getText().toString().trim();
		if (!activity.usernameEdit.getText().toString().trim().equals("")) {
			if (!activity.usernameEdit.getText().toString().trim()
					.equals("")) {
				if (ResetPassword.checkUsername(activity.username)) {
					activity.progressDialog = ProgressDialog.show(activity.self,
							"发送验证码中", "正在发送验证码，请稍候...", true, false);
					new ResetPasswordResultThread(this).start();
				} else {
					Toast.makeText(activity.self, "用户名格式不正确", Toast.LENGTH_LONG)
							.show();
				}

			} else {
				Toast.makeText(activity.getApplicationContext(), "验证错误，请重试",
						Toast.LENGTH_LONG).show();

			}
		} else {
			Toast.makeText(activity.self, "请输入用户名", Toast.LENGTH_LONG)
					.show();
		}

	}
}
