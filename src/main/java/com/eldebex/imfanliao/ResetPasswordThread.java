/*
 * Calls the activity's reset submission off the UI thread and sends the reply's message and
 * result_flag to the handler as message 9532.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPasswordThread extends Thread {

	final SubmitClickListener listener;

	ResetPasswordThread(SubmitClickListener listener2) {
		listener = listener2;
	}

	public final void run() {
		JSONObject ret = listener.activity.submitReset();
		Message msg = new Message();
		Bundle bundle = new Bundle();
		// If a field is missing, the JSON error is logged and the message is still sent, holding
		// only the fields read before the failure.
		try {
			bundle.putString("message", ret.getString("message"));
			bundle.putInt("result_flag", ret.getInt("result_flag"));
		} catch (JSONException e) {
			Log.e(listener.activity.logTag, "json wrong");
			e.printStackTrace();
		}
		msg.setData(bundle);
		msg.what = 9532;
		listener.activity.handler.sendMessage(msg);
		return;
	}
}
