/*
 * Performs one API query in the background, parses the reply through GiftJsonParser.parseResultMap
 * and posts the map to the handler as what=10011. If the request or the parse throws, nothing is
 * posted and the stack trace is printed.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.util.GiftJsonParser;

public final class MapQueryThread extends Thread {
    private Handler handler;
    private HashMap resultMap;
    private int requestCode;
    private String query;

    public MapQueryThread(Handler handler, String param) {
        this.handler = handler;
        requestCode = 10010;
        query = param;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret----->" + ret);
            resultMap = GiftJsonParser.parseResultMap(ret);

            // requestCode is assigned 10010 only by the constructor, so this branch always runs.
            if (requestCode == 10010) {
                Message msg = handler.obtainMessage(10011, resultMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
