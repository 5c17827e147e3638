/*
 * Background thread that calls the activity's sendVerifyCode and copies the reply's message and
 * result_flag into a Bundle. It posts the Bundle to the activity's handler as code 9533, where
 * RegisterHandler closes the progress dialog and, on flag 0, starts the countdown.
 */
package com.eldebex.imfanliao;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class SendSmsCodeThread extends Thread
{
    final RegisterHandler owner;

    SendSmsCodeThread(final RegisterHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        final JSONObject sendVerifyCode = this.owner.activity.sendVerifyCode();
        final Message message = new Message();
        final Bundle data = new Bundle();
        // If a key is missing, the JSONException is logged and the message is still sent with
        // whatever fields were set before the error.
        try {
            data.putString("message", sendVerifyCode.getString("message"));
            data.putInt("result_flag", sendVerifyCode.getInt("result_flag"));
        }
        catch (JSONException ex) {
            Log.e(this.owner.activity.logTag, "json wrong");
            ex.printStackTrace();
        }
        message.setData(data);
        message.what = 9533;
        // Sending through the handler moves the result back to the handler's thread, where UI work
        // can happen.
        this.owner.activity.handler.sendMessage(message);
    }
}
