/*
 * Makes one API request in the background, extracts Response.message from the reply and delivers
 * it to the handler as what=10017. A malformed reply still produces a message carrying an empty
 * string. An exception from the request itself is only logged.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageResultThread extends Thread {
    private Handler handler;
    private String message;
    private String query;
    private int requestCode;

    public MessageResultThread(Handler handler, String query) {
        this.handler = handler;
        this.query = query;
        requestCode = 10016;
    }

    /**
     * Any JSONException, including a missing Response or message key, yields "" instead of
     * failing. Other exceptions propagate to run().
     */
    private static String parseMessage(String ret) {
        String message = "";
        try {
            JSONObject jsonObject = new JSONObject(ret);
            message = jsonObject.getJSONObject("Response").getString("message");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret----->" + ret);
            message = parseMessage(ret);

            // requestCode is assigned 10016 only by the constructor, so the 10017 message is what
            // callers receive.
            if (requestCode == 10016) {
                Message msg = handler.obtainMessage(10017, message);
                handler.sendMessage(msg);
            } else if (requestCode == 10000) {
                Message msg = handler.obtainMessage(10001, message);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
