/*
 * Starts the password change on click: with a network connection it shows a non-cancellable
 * progress dialog and runs ResetPasswordRequestThread, whose result ResetPasswordResultHandler
 * shows.
 */
package com.eldebex.imfanliao.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.eldebex.imfanliao.util.NetworkUtil;

final class ResetPasswordClickListener2 implements View.OnClickListener {

	final ResetPassword owner;
	Handler handler;

	ResetPasswordClickListener2(ResetPassword resetPassword) {
		owner = resetPassword;
		// The handler is built here, so it binds to the Looper of the thread constructing this
		// listener, which must have one.
		handler = new ResetPasswordResultHandler(this);
	}

	public final void onClick(View v) {
		if (NetworkUtil.isNetworkConnected(owner.self)) {
			owner.progressDialog = ProgressDialog.show(owner.self, "修改中",
					"正在修改，请稍候...", true, false);
			new ResetPasswordRequestThread(this).start();
		} else {
			Toast.makeText(owner.self, "网络不可用", Toast.LENGTH_SHORT).show();
		}
	}

}
