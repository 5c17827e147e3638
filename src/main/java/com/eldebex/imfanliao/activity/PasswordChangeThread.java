/*
 * Runs ModPass.changePassword on a background thread and packs the reply into a Bundle holding a
 * message and a result_flag. It then sends the bundle through the listener's handler, where
 * PasswordResultHandler reads it.
 */
package com.eldebex.imfanliao.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordChangeThread extends Thread {
    final ModPassSubmitClickListener owner;

    PasswordChangeThread(ModPassSubmitClickListener modPassSubmitClickListener) {
       owner = modPassSubmitClickListener;
    }

	@Override
	public final void run() {
      JSONObject localJSONObject = owner.modPass.changePassword();
       Message localMessage = new Message();
       Bundle localBundle = new Bundle();
      try {
        if (localJSONObject != null) {
    	  localBundle.putString("message", localJSONObject.getString("message"));
          localBundle.putInt("result_flag", localJSONObject.getInt("result_flag"));
        } else {
          // A null reply stands for a failed request, so a network error message and flag -1 are
          // sent.
          localBundle.putString("message", "网络连接异常");
          localBundle.putInt("result_flag", -1);
        }
      } catch (JSONException localJSONException) {
        Log.e(ModPass.TAG, "json wrong");
        localJSONException.printStackTrace();
        // A reply that lacks either key still yields flag -1. A message read before the failure
        // stays in the bundle.
        localBundle.putInt("result_flag", -1);
      }
      localMessage.setData(localBundle);
      owner.handler.sendMessage(localMessage);
    }
}
