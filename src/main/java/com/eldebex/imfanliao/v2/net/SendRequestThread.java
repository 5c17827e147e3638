package com.eldebex.imfanliao.v2.net;

import android.os.Handler;
import android.os.Message;

import com.eldebex.imfanliao.v2.api.ApiClient;

/**
 * Sends content from userId to receiverId and hands the raw server reply to the handler as obj
 * with what=1. If an exception occurs, nothing is posted.
 */
public final class SendRequestThread extends Thread {
    String content;
    Handler handler;
    String receiverId;
    String userId;

    public SendRequestThread(String userId, String receiverId, String content, Handler handler) {
        this.userId = userId;
        this.receiverId = receiverId;
        this.content = content;
        this.handler = handler;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiClient.getInstance();
            String sendResult = ApiClient.sendMessage(this.userId, this.receiverId, this.content);
            Message message = this.handler.obtainMessage();
            message.what = 1;
            message.obj = sendResult;
            this.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
