package com.eldebex.imfanliao;

import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.api.ApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 检查版本更新的线程
 */
final class UpdateCheckThread extends Thread {

    UpdateCheckThread(UpdateChoiceListener selectListener) {
        super();

        this.listener = selectListener;
    }

    /**
     * Results go into activity fields that updateCheckHandler reads after the message is sent.
     */
    @Override
    public final void run() {
        ApiClient.getInstance();

        try {
            // 获取本地的版本号
            listener.activity.localVersion = listener.activity.getAppVersion();
            // 获取服务器返回的应用更新信息
            listener.activity.updateReply = ApiClient.getAppUpdate();

            // 如果有返回数据
            if (listener.activity.updateReply != null) {
                // Expects "Response" holding "app_update_list" and "result_flag"; any missing key
                // throws and sets the flag to 1.
                JSONObject jo = new JSONObject(listener.activity.updateReply).getJSONObject("Response");

                JSONArray ja = jo.getJSONArray("app_update_list");

                // With several entries the last one wins; an empty list leaves earlier values.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject tmp = ja.getJSONObject(i);
                    // 服务器端版本号
                    listener.activity.serverVersion = tmp.getString("app_version");
                    // 变更说明
                    listener.activity.updateDescription = tmp.getString("app_drpt");
                    // 链接
                    listener.activity.updateUrl = tmp.getString("app_url");
                }

                // 成功或失败标志
                listener.activity.updateResultFlag = jo.getInt("result_flag");
                Log.v("result", listener.activity.updateResultFlag + "");
            }
        } catch (Exception e) {
            // Any failure, network or JSON, marks the check as failed.
            e.printStackTrace();
            // 成功或失败标志(0正常成功,1异常)
            listener.activity.updateResultFlag = 1;
        }

        // 发送消息
        Message msg = new Message();
        // Sent even on failure or a null response; with a null response updateResultFlag keeps its
        // earlier value.
        msg.what = 0;
        listener.activity.updateCheckHandler.sendMessage(msg);
    }

    final UpdateChoiceListener listener;
}
