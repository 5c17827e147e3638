/*
 * Runs one API call on a worker thread and posts the Response.message string to the handler. The
 * message code depends on the caller-supplied requestCode.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultMessageThread extends Thread {
    private Handler handler;
    private String message;
    private String param;
    private int requestCode;

    /**
     * requestCode chooses the reply code: 10014 maps to 10015, 10000 to 10001 and 8 to 89; any
     * other value sends nothing.
     */
    public ResultMessageThread(Handler handler, String param, int requestCode) {
        this.handler = handler;
        this.param = param;
        this.requestCode = requestCode;
    }

    /**
     * Yields an empty string rather than throwing when the JSON is malformed or the keys are
     * missing. Non-JSON exceptions pass up to run().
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
            String ret = ApiClient.requestApi(param);
            System.out.println("ret----->" + ret);
            message = parseMessage(ret);
            // The received message's obj is the parsed text, possibly "". A caller passing
            // requestCode 8, for example, must listen for what=89.
            if (requestCode == 10014) {
                Message msg = handler.obtainMessage(10015, message);
                handler.sendMessage(msg);
            } else if (requestCode == 10000) {
                Message msg = handler.obtainMessage(10001, message);
                handler.sendMessage(msg);
            } else if (requestCode == 8) {
                Message msg = handler.obtainMessage(89, message);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
