/*
 * Reports one message's new status and the current time to the server, with no callback to any
 * caller. CommunicationSyncThread runs it on a shared executor as a plain Runnable, once per
 * message it stores. The only visible outcome is a console line when the server returns
 * result_flag "0". Every failure is swallowed by the catch.
 */
package com.eldebex.imfanliao.v2.net;

import java.sql.Date;
import java.text.SimpleDateFormat;

import com.eldebex.imfanliao.v2.api.ApiClient;

import org.json.JSONObject;

public final class UpdateTimeThread extends Thread {
    String messageId;
    String receiverId;
    String status;
    String senderId;

    public UpdateTimeThread(String senderId, String receiverId, String messageId, String status) {
        this.senderId = senderId;
        this.receiverId = receiverId;
        this.messageId = messageId;
        this.status = status;
    }

    @Override
    public final void run() {
        super.run();
        try {
            // A new formatter per run avoids sharing SimpleDateFormat across executor threads.
            // java.sql.Date extends java.util.Date, so the time part is formatted too, in the
            // device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String updateTime = formatter.format(new Date(System.currentTimeMillis()));

            ApiClient.getInstance();
            String updateStr = ApiClient.updateCommunicationInfo(this.senderId, this.receiverId, this.messageId,
                    updateTime, this.status);
            // A null or non-JSON reply, or a missing Response object, throws and ends in the
            // catch. Any result_flag other than "0" is silently ignored.
            if ((new JSONObject(updateStr)).optJSONObject("Response").optString("result_flag").equals("0")) {
                System.out.println("修改成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
