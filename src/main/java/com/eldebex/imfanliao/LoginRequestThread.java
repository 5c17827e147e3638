/*
 * Runs the activity's login() off the UI thread and turns its JSON result into a Message for the
 * listener's handler. A response with a message field is sent with what left at 0 and a Bundle
 * holding message and result_flag. A null response, or a JSONException reaching the outer catch,
 * sends what = 2 instead.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginRequestThread extends Thread {
	final LoginClickListener listener;

	LoginRequestThread(LoginClickListener clickListener) {
		super();
		listener = clickListener;
	}

	@Override
	public final void run() {
		JSONObject loginJson = listener.activity.login();
		try {
			Message message = new Message();
			// getString throws when message is absent, which lands in the outer catch and sends
			// the failure message.
			boolean flag = (loginJson != null)
					&& (loginJson.getString("message") != null);
			if (flag) {
				Bundle bundle = new Bundle();
				try {
					bundle.putString("message", loginJson.getString("message"));
					bundle.putInt("result_flag",
							loginJson.getInt("result_flag"));
				} catch (JSONException e) {
					Log.e(listener.activity.TAG, "json wrong");
					e.printStackTrace();
				}
				message.setData(bundle);
				this.listener.handler.sendMessage(message);
			} else {
				message.what = 2;
				this.listener.handler.sendMessage(message);
			}
		} catch (JSONException e) {

			e.printStackTrace();
			Message message = new Message();
			message.what = 2;
			this.listener.handler.sendMessage(message);
		}
	}

}
