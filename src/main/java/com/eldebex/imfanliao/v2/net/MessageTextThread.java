/*
 * Calls the API once on a background thread and posts the server's Response.message text to the
 * handler as what=10003. When the reply is null or cannot be parsed, the message is still posted,
 * with obj left null, so the receiver must handle a null text.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageTextThread extends Thread {
    private Handler handler;
    private String messageText;
    private int requestCode;
    private String query;

    public MessageTextThread(Handler handler, String param) {
        this.handler = handler;
        requestCode = 10002;
        query = param;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret------>" + ret);

            // A null reply skips parsing entirely; messageText keeps its default null.
            if (ret != null) {
                try {
                    JSONObject jsonObject = (new JSONObject(ret)).getJSONObject("Response");
                    messageText = jsonObject.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // requestCode is fixed at 10002 by the constructor, so this send always happens unless
            // the request threw.
            if (requestCode == 10002) {
                Message msg = handler.obtainMessage(10003, messageText);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
