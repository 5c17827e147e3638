/*
 * Sends the agree operation with code "5" for the row's user. On a "0" result_flag it shows a
 * toast and sends that user a message naming the activity. Every UI step is posted to the main
 * looper because this code runs on a worker thread.
 */
package service.eldebex.imfanliao.adapter;

import android.os.Handler;
import android.os.Looper;

import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.model.ShareBrief;

import org.json.JSONObject;

 final class AgreeThread extends Thread {
    private final int position;
   final AgreeClickListener listener;

    AgreeThread(AgreeClickListener listener, int position) {
    	this.listener = listener;
        this.position = position;
        return;
    }

    @Override
    public final void run() {
        try {
            ApiClient.getInstance();
            // The row is looked up through the adapter's list when the thread runs, so the
            // position must still point to the same item.
            String agreeReply = ApiClient.updateActivityOperate(((ShareBrief) this.listener.adapter.items.get(this.position)).getUserId(), "5");
            // If the reply has no "Response" object, optJSONObject returns null and the call
            // throws. The catch then reports the failure.
            if (new JSONObject(agreeReply).optJSONObject("Response").optString("result_flag").equals("0")) {
            	// A toast is shown on the main thread; this thread has no Looper.
            	new Handler(Looper.getMainLooper()).post(new AgreeToastRunnable(this, "同意通过"));
                ApiClient.getInstance();
                String messageReply = ApiClient.sendMessage(listener.adapter.currentUserId, ((ShareBrief) this.listener.adapter.items.get(this.position)).getAvatar(), "已选择您作为我的活动" + listener.adapter.activityName + "的约会对象,请准时赴约 !");
                // A failed message send only skips its toast. The agree stays in place and
                // failed() is not called.
                if (new JSONObject(messageReply).optJSONObject("Response").optString("result_flag").equals("0")) {
                    new Handler(Looper.getMainLooper()).post(new AgreeToastRunnable(this, "已自动发消息通知对方"));
                }
            } else {
                failed();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            failed();
        }
        return;
    }

    /**
     * The button already shows the agreed state: rebinding the rows puts it back, and the failure
     * is told.
     */
    private void failed() {
        // Rebinding brings back the default button, because getView shows the agreed state only
        // for items of type "5".
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                listener.adapter.notifyDataSetChanged();
            }
        });
        new Handler(Looper.getMainLooper()).post(new AgreeToastRunnable(this, "同意失败"));
    }
}
