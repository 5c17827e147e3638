package com.eldebex.imfanliao.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class RegisterThread extends Thread {
	final RegisterClickListener2 clickListener;

	RegisterThread(RegisterClickListener2 registerClickListener) {
		clickListener = registerClickListener;
	}

	public void run() {

		// doRegister runs here, off the UI thread. If parsing fails, result_flag is -1, and the
		// message is still sent so the dialog gets dismissed.
		JSONObject jsonObject = clickListener.activity.doRegister();
		Message msg = new Message();
		Bundle data = new Bundle();

		try {
			if (jsonObject != null) {
				data.putString("message", jsonObject.getString("message"));
				data.putInt("result_flag", jsonObject.getInt("result_flag"));
			} else {
				data.putString("message", "网络连接异常");
				data.putInt("result_flag", -1);
			}
		} catch (JSONException e) {
			Log.e(RegisteActivity.TAG, "json wrong");
			e.printStackTrace();
			data.putInt("result_flag", -1);
		}
		msg.setData(data);
		clickListener.handler.sendMessage(msg);
	}
}
