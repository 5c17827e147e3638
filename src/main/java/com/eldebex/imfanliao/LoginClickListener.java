/*
 * Handles the login button. When the network is up, it reads the user name and password from the
 * form and commits both to SharedPreferences as entered. It then validates them, signs the
 * password and starts LoginRequestThread behind a progress dialog. The thread reports to the
 * LoginResultHandler created in the constructor, which it reads through this listener's handler
 * field.
 */
package com.eldebex.imfanliao;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;
import com.eldebex.imfanliao.util2.SignUtil;

final class LoginClickListener implements View.OnClickListener {
	Handler handler;
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
		handler = new LoginResultHandler(this);
	}

	@Override
	public final void onClick(View v) {
			if (NetworkUtil.isNetworkConnected(activity.activityInstance)) {
				activity.loginPrefs = activity.getSharedPreferences(
						activity.prefsName, 0);
				activity.userName = activity.userNameEdit.getText().toString();
				activity.password = activity.passwordEdit.getText().toString();

				// The values are committed before validation, so rejected input also stays in the
				// preferences.
				SharedPreferences.Editor loginEditor = activity.loginPrefs.edit();
				loginEditor.putString("username", activity.userName);
				loginEditor.putString("password", activity.password);
				loginEditor.commit();

				// Only a trimmed user name of exactly 11 or 5 characters is accepted; for example,
				// a 10-character name gets a toast and no request.
				if (activity.userName.trim().isEmpty()
						|| (activity.userName.trim().length() != 11
						&& activity.userName.trim().length() != 5)) {
					Toast.makeText(activity.activityInstance, "\u624b\u673a\u53f7\u683c\u5f0f\u8f93\u5165\u4e0d\u6b63\u786e\uff01", Toast.LENGTH_SHORT).show();
					return;
				}

				// A trimmed password of 6 characters passes; 5 is rejected.
				if (activity.password.trim().isEmpty()
						|| activity.password.trim().length() < 6) {
					Toast.makeText(activity.activityInstance, "\u5bc6\u7801\u8f93\u5165\u683c\u5f0f\u4e0d\u6b63\u786e\uff01", Toast.LENGTH_SHORT).show();
					return;
				}
				// From here on, activity.password holds the signed value rather than the typed
				// one.
				activity.password = SignUtil.sign(activity.password);
				// The last two arguments make the dialog indeterminate and non-cancelable;
				// LoginResultHandler dismisses it in both of its branches.
				activity.progressDialog = ProgressDialog.show(activity.activityInstance,
						"\u767b\u5f55\u4e2d", "\u6b63\u5728\u767b\u5f55\uff0c\u8bf7\u7a0d\u5019...", true, false);

				LoginRequestThread thread = new LoginRequestThread(this);
				thread.start();

			} else {
				Toast.makeText(activity.activityInstance, "\u7f51\u7edc\u4e0d\u53ef\u7528\uff01", Toast.LENGTH_SHORT).show();
			}
	}
}
