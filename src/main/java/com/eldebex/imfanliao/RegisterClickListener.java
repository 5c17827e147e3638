/*
 * Checks the phone and password fields in order and stops at the first failure with a toast. When
 * all checks pass, it copies the raw field values onto the activity and starts RegisterThread to
 * check the account.
 */
package com.eldebex.imfanliao;

import android.view.View;
import android.widget.Toast;

final class RegisterClickListener implements View.OnClickListener {

	final RegisterActivityTwo activity;

	RegisterClickListener(RegisterActivityTwo act) {
		activity = act;
	}

	public final void onClick(View paramView) {

		// The empty checks use untrimmed text while the length checks trim, so a phone field of
		// only spaces passes here but fails the 11-character check.
		if (activity.phoneInput.getText().toString().equals("")) {
			Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.passwordInput.getText().toString().equals("")) { //// 判断密码是否为空，并提醒用户输入密码
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.phoneInput.getText().toString().trim().length() != 11) {
			Toast.makeText(activity, "手机号格式输入不正确！", Toast.LENGTH_SHORT).show();
			return;
		} else if (activity.passwordInput.getText().toString().trim().length() < 6) { //// 判断密码的长度是否小于6位，并发出提醒
			Toast.makeText(activity, "密码输入格式不正确！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Stored untrimmed; RegisterThread reads account from the activity after start.
		activity.account = activity.phoneInput.getText().toString();
		activity.password = activity.passwordInput.getText().toString();
		new RegisterThread(this).start();
	}
}
