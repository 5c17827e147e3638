/*
 * Checks phone, password and verification code in order, stopping at the first problem with a
 * toast, then copies the three raw values onto the activity. In registration mode it shows a
 * cancelable dialog and starts RegisterNetworkThread. In reset mode it first checks the network.
 * If connected, it shows a non-cancelable dialog and starts ResetPasswordThread; if not, it shows
 * a toast that the network is unavailable.
 */
package com.eldebex.imfanliao;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.v2.util.DialogHelper;

final class SubmitClickListener implements View.OnClickListener {

	final RegisterActivityTwo activity;

	SubmitClickListener(RegisterActivityTwo act) {
		activity = act;
	}

	public final void onClick(View paramView) {
		// Empty checks use untrimmed text, so a phone of spaces passes here and is caught by the
		// 11-character trimmed check.
		if (activity.phoneInput.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.passwordInput.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.phoneInput.getText().toString().trim().length() != 11) { // 判断手机号的格式是否正确，根据长度来进行判断
			Toast.makeText(activity, "手机号格式输入不正确！", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.passwordInput.getText().toString().trim().length() < 6) { // 判断密码的长度是否小于6位，并发出提醒
			Toast.makeText(activity, "密码输入格式不正确！", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.verifyCodeInput.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		
		activity.account = activity.phoneInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		activity.verifyCode = activity.verifyCodeInput.getText().toString();

		// isResetMode chooses the flow; the registration path does no local network check.
		if (!activity.isResetMode) {
			activity.progressDialog = DialogHelper.showCancelableDialog(activity, "正在注册"); 			
			new RegisterNetworkThread(activity).start();
		}else {
			if (NetworkUtil.isNetworkConnected(activity.self)) {

				// 正在重置密码
				ProgressDialog dialog = ProgressDialog.show(activity.self,
						"重置密码中", "正在重置中，请稍候...", true, false);
				// Stored in the activity's dialog field, separate from the progressDialog used by
				// registration.
				activity.dialog = dialog;
				new ResetPasswordThread(this).start();
			} else {
				Toast.makeText(activity.self, "网络不可用",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
