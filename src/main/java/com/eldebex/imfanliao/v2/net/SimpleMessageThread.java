/*
 * Calls the API once and posts the Response.message text to the handler as what=10003. The post
 * sits outside the try block, so it happens even when the request or the parse fails; in that case
 * the text is null.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class SimpleMessageThread extends Thread {
    private Handler handler;
    private String messageText;
    private String query;
    private int requestCode;

    public SimpleMessageThread(Handler param, String query) {
        handler = param;
        this.query = query;
        requestCode = 10002;
    }

    @Override
    public final void run() {
        super.run();

        try {
        	ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);

            System.out.println("ret---->" + ret);

            // Parse failures are contained here, so a bad reply still reaches the send below.
            try {
                JSONObject jsonObject = new JSONObject(ret);
                messageText = jsonObject.getJSONObject("Response").getString("message");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Runs after both catch blocks; requestCode is always 10002, so exactly one message is
        // posted per run.
        if (requestCode == 10002) {
            Message msg = handler.obtainMessage(10003, messageText);
            handler.sendMessage(msg);
        }
    }
}
