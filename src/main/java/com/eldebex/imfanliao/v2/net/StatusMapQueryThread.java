/*
 * Sends one query off the main thread, turns the reply into a map via
 * GiftJsonParser.parseResultMap and posts it to the handler as what=10015. Any exception from the
 * request or the parse is printed, and no message follows.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

public final class StatusMapQueryThread extends Thread {
    private Handler handler;
    private HashMap resultMap;
    private int requestCode;
    private String query;

    public StatusMapQueryThread(Handler handler, String query) {
        this.handler = handler;
        requestCode = 10014;
        this.query = query;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret----->" + ret);
            resultMap = GiftJsonParser.parseResultMap(ret);
            // requestCode is only ever the constructor's 10014, so this branch is always taken.
            if (requestCode == 10014) {
                Message msg = handler.obtainMessage(10015, resultMap);
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
