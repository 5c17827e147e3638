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
	final LoginClickListener activity;

	LoginResultHandler(LoginClickListener loginActivity) {
		super();
		activity = loginActivity;
	}

@Override
public void handleMessage(Message msg) {
	if (msg.what == 2) {
		activity.activity.progressDialog.dismiss();
		Toast.makeText(activity.activity.activityInstance, "\u767b\u5f55\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
	} else {
		activity.activity.progressDialog.dismiss();
		String loginMessage = msg.getData().getString("message");
		int flag = msg.getData().getInt("result_flag");
		Log.v(activity.activity.TAG, "loginMessage = " + loginMessage);
		if (flag == 0) {

			activity.activity.sharedPrefs = activity.activity.activityInstance
					.getSharedPreferences("user", Context.MODE_PRIVATE);

			SharedPreferences.Editor userEditor = activity.activity.sharedPrefs.edit();
			userEditor.putString("username", activity.activity.userName);
			userEditor.putString("userid", activity.activity.userId);
			userEditor.commit();
			AppContext.setUserId(activity.activity.userId);
			AppContext.setUserName(activity.activity.userName);

			// 开启线程去装载用户信息

			LoginSyncThread userInfoThread = new LoginSyncThread(this);
			userInfoThread.start();
			Intent intent = new Intent(activity.activity,
					TabMainActivity.class);
			activity.activity.startActivity(intent);
			activity.activity.finish();
		} else {
			AlertDialog dialog = new AlertDialog.Builder(
					activity.activity.activityInstance)
					.setTitle("\u9a8c\u8bc1\u4fe1\u606f")
					.setMessage(loginMessage)
					.setPositiveButton("\u786e\u5b9a", new LoginDialogOkListener(this))
					.show();
		}
		Log.v(activity.activity.TAG, "loginMessage = " + loginMessage);
	}
}
}
