/*
 * Asks the server for a verification code through the activity's requestSmsCode off the UI thread,
 * then sends the outcome to the click listener's handler as a Bundle with "message" and
 * "result_flag"; a null reply becomes a network-error message with flag -1.
 */
package com.eldebex.imfanliao.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码时向服务器通信并接收结果子线程
 *
 */
final class ResetPasswordResultThread extends Thread {

	final ResetPasswordClickListener owner;

	ResetPasswordResultThread(ResetPasswordClickListener resetPasswordClickListener) {
		owner = resetPasswordClickListener;
	}

	public final void run() {
		// 向服务器请求验证码
		JSONObject jObject = owner.activity.requestSmsCode();

		// 组装message
		Message message = new Message();
		Bundle bundle = new Bundle();
		// On a JSON error the message is still sent, with result_flag -1.
		try {
			if (jObject != null) {
				// If getString throws, no "message" is put and the handler reads null; if only
				// getInt throws, the server message is kept.
				bundle.putString("message", jObject.getString("message"));
				bundle.putInt("result_flag", jObject.getInt("result_flag"));
			} else {
				bundle.putString("message", "网络连接异常");
				bundle.putInt("result_flag", -1);
			}
		} catch (JSONException e) {
			Log.e(ResetPassword.TAG, "json wrong");
			e.printStackTrace();
			bundle.putInt("result_flag", -1);
		}
		message.setData(bundle);

		// 发送消息给主线程
		owner.handler.sendMessage(message);
	}

}
