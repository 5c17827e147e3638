/*
 * Performs one API request in the background and wraps the server's Response.message in a map
 * under the key "result". It sends the map to the handler as what=10001. A null or unparsable
 * reply still sends a map, just an empty one.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultOnlyMapThread extends Thread {
    private Handler handler;
    private Map resultMap;
    private int requestCode;
    private String query;

    public ResultOnlyMapThread(Handler param, String query) {
        handler = param;
        requestCode = 10000;
        this.query = query;
    }

    @Override
    public final void run() {
        super.run();

        try {
        	ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret----->" + ret);
            // Created before parsing, so callers always get a non-null map and should test for the
            // "result" key.
            resultMap = new HashMap();

            if (ret != null) {
                try {
                    JSONObject jsonObject = (new JSONObject(ret)).getJSONObject("Response");
                    resultMap.put("result", jsonObject.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // requestCode is fixed at 10000 in the constructor, so this branch always fires unless
            // the request threw.
            if (requestCode == 10000) {
                Message msg = handler.obtainMessage(10001, resultMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
