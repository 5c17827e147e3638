/*
 * Requests the API once off the main thread and collects three fields of the Response object into
 * a fresh map under "result", "id" and "result_flag". It posts the map to the handler as
 * what=10003. A null or malformed reply yields an empty or partial map rather than no message.
 */
package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResultFieldsMapThread extends Thread {
    private Handler handler;
    private Map resultMap;
    private int requestCode;
    private String query;

    public ResultFieldsMapThread(Handler param, String query) {
        handler = param;
        requestCode = 10002;
        this.query = query;
    }

    @Override
    public final void run() {
        super.run();

        try {
            ApiClient.getInstance();
            String ret = ApiClient.requestApi(query);
            System.out.println("ret------>" + ret);
            // A new map per run, so each posted message owns its own result.
            resultMap = new HashMap();
            if (ret != null) {
                try {
                    JSONObject jsonObject = (new JSONObject(ret)).getJSONObject("Response");
                    // getString throws on a missing key, so later keys are skipped. For example, a
                    // reply without "id" posts a map holding only "result".
                    resultMap.put("result", jsonObject.getString("message"));
                    resultMap.put("id", jsonObject.getString("id"));
                    resultMap.put("result_flag", jsonObject.getString("result_flag"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // requestCode is always 10002 here, so the map is always posted unless the request
            // itself threw.
            if (requestCode == 10002) {
                Message msg = handler.obtainMessage(10003, resultMap);
                handler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
