/*
 * On click, checks that the network is connected and that the trimmed password has 6 to 20 word
 * characters. It then shows a progress dialog and starts RegisterThread. The result comes back
 * through handler, a RegisterResultHandler built in the constructor, which dismisses that dialog.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 点击注册按钮，开始注册
 */
final class RegisterClickListener2 implements View.OnClickListener {
	
	final RegisteActivity activity;
	Handler handler;

	RegisterClickListener2(RegisteActivity registeActivity) {
		activity = registeActivity;
		handler = new RegisterResultHandler(this);
	}

	public void onClick(View v) {
		if (NetworkUtil.isNetworkConnected(activity.self)) {
			// \w covers letters, digits and underscore. "abc_123" matches, while "abc12" (five
			// characters) and "abc 123" (a space) fail.
			Pattern pattern = Pattern.compile("^\\w{6,20}$");
			String password = activity.passwordEdit.getText().toString().trim();
			Matcher matcher = pattern.matcher(password);
			if (matcher.matches()) {
				// Writes the trimmed text back so the field shows exactly what was validated.
				activity.passwordEdit.setText(password);
				// The last argument false makes the dialog non-cancelable, so it stays until
				// RegisterResultHandler dismisses it.
				activity.progressDialog = ProgressDialog
						.show(activity.self, "注册中", "正在注册，请稍候...", true, false);
				new RegisterThread(this).start();
			} else {
				Toast.makeText(activity.self, "密码为6到20位,数字字母或下划线",
						Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(activity.self, "网络不可用！", Toast.LENGTH_SHORT).show();
		}
	}
}
