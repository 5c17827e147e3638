/*
 * Ends a login attempt on the handler's thread, using LoginRequestThread's result. On what = 2 a
 * failure toast is shown. Otherwise, result_flag 0 saves the user name and id to the user
 * preferences and AppContext, starts LoginSyncThread, opens TabMainActivity and finishes the login
 * screen. Any other flag shows the server's message in an alert.
 */
package com.eldebex.imfanliao;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.eldebex.imfanliao.api.AppContext;

final class LoginResultHandler extends Handler {
	final LoginClickListener listener;

	LoginResultHandler(LoginClickListener clickListener) {
		super();
		listener = clickListener;
	}

@Override
public void handleMessage(Message msg) {
	// The request thread sends what 2 for a null response or one it could not read.
	if (msg.what == 2) {
		listener.activity.progressDialog.dismiss();
		Toast.makeText(listener.activity.activityInstance, "\u767b\u5f55\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
	} else {
		listener.activity.progressDialog.dismiss();
		String loginMessage = msg.getData().getString("message");
		int flag = msg.getData().getInt("result_flag");
		Log.v(listener.activity.TAG, "loginMessage = " + loginMessage);
		if (flag == 0) {

			listener.activity.sharedPrefs = listener.activity.activityInstance
					.getSharedPreferences("user", Context.MODE_PRIVATE);

			SharedPreferences.Editor userEditor = listener.activity.sharedPrefs.edit();
			userEditor.putString("username", listener.activity.userName);
			userEditor.putString("userid", listener.activity.userId);
			userEditor.commit();
			AppContext.setUserId(listener.activity.userId);
			AppContext.setUserName(listener.activity.userName);

			// 开启线程去装载用户信息

			LoginSyncThread userInfoThread = new LoginSyncThread(this);
			// The user-info load runs in the background while the next screen opens; it reads
			// userId from the login activity object, which is finished right after.
			userInfoThread.start();
			Intent intent = new Intent(listener.activity,
					TabMainActivity.class);
			listener.activity.startActivity(intent);
			listener.activity.finish();
		} else {
			// For a non-zero flag the user stays on the login screen and sees the returned
			// message.
			AlertDialog dialog = new AlertDialog.Builder(
					listener.activity.activityInstance)
					.setTitle("\u9a8c\u8bc1\u4fe1\u606f")
					.setMessage(loginMessage)
					.setPositiveButton("\u786e\u5b9a", new LoginDialogOkListener(this))
					.show();
		}
		Log.v(listener.activity.TAG, "loginMessage = " + loginMessage);
	}
}
}
