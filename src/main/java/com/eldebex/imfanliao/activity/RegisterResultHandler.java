/*
 * Receives the registration outcome: dismisses the progress dialog, then reads "message" and
 * "result_flag" from the bundle. Flag 0 shows a success toast and opens LoginActivity. Any other
 * value shows a failure toast with the message appended.
 */
package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class RegisterResultHandler extends Handler {
	final RegisterClickListener2 clickListener;

	RegisterResultHandler(RegisterClickListener2 registerClickListener) {
		clickListener = registerClickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		// 关闭进度条提示框
		clickListener.activity.progressDialog.dismiss();
		String description;
		int resultFlag;
		// 取到返回消息
		description = msg.getData().getString("message");
		// Bundle.getInt returns 0 for a missing key, so a bundle without result_flag takes the
		// success branch.
		resultFlag = msg.getData().getInt("result_flag");
		if (resultFlag == 0) {
			Toast.makeText(clickListener.activity.self, "注册成功", Toast.LENGTH_LONG)
					.show();
			Intent intent = new Intent(clickListener.activity, LoginActivity.class);
			clickListener.activity.startActivity(intent);
		} else {
			Toast.makeText(clickListener.activity.self, "注册失败:"+description,
					Toast.LENGTH_LONG).show();
		}

	}
}
