/*
 * Pulls the user's pending chat messages from the server and stores each one in ChatDatabase. For
 * each message it also queues an UpdateTimeThread on PollingService.executor to report the message
 * back to the server. After a non-empty batch it sends the receiver broadcast and posts what=1 to
 * the handler. It then alerts the user: a status-bar notification if the app process looks
 * backgrounded, otherwise the default notification sound. An empty batch only posts what=1, and
 * any exception ends the run silently, with no handler message.
 */
package com.eldebex.imfanliao.v2.net;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.activity.PollingService;
import com.eldebex.imfanliao.v2.api.ApiClient;
import com.eldebex.imfanliao.v2.c.ChatDatabase;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommunicationSyncThread extends Thread {
    /**
     * Reused for every batch; it gets the extra progress=1 and is sent once per non-empty batch,
     * not once per message.
     */
    private Intent broadcastIntent = new Intent("com.example.communication.RECEIVER");
    String defaultText = "";
    Context context;
    Handler handler;
    /**
     * Counts the messages stored in this run and feeds the notification ticker, text and number.
     */
    int newMessageCount = 0;
    /**
     * Sent to the server as the status filter and also chooses the stored sent status: "0" stores
     * "1", any other value copies each message's own sent_status.
     */
    String sentFlag;
    String userId;

    public CommunicationSyncThread(String userId, String sentFlag, Context context, Handler handler) {
        this.userId = userId;
        this.sentFlag = sentFlag;
        this.context = context;
        this.handler = handler;
    }

    /**
     * Looks for the process whose name equals the package name. It returns true when that process
     * has background importance, false for any other importance (for example a foreground
     * process), and true when no such process is listed.
     */
    private static boolean isAppInBackground(Context context) {
        boolean isBackground = true;
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        List runningProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        Iterator it = runningProcesses.iterator();
        while (it.hasNext()) {
            RunningAppProcessInfo processInfo = (RunningAppProcessInfo) it.next();
            if (processInfo.processName.equals(context.getPackageName())) {
                // importance 400 marks a background process
                if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isBackground = true;
                    Log.i("后台", processInfo.processName);
                } else {
                    isBackground = false;
                    Log.i("前台", processInfo.processName);
                }
                return isBackground;
            }
        }
        // An app with no listed process counts as backgrounded, so a notification rather than a
        // sound is chosen.
        return true;
    }

    @Override
    public final void run() {
        super.run();
        try {
            ApiClient.getInstance();
            String commMessageStr = ApiClient.getMessageListByStatus(this.userId, this.sentFlag);
            // A reply that is not valid JSON throws here; the catch at the end only logs it, so
            // the handler gets nothing.
            JSONObject response = new JSONObject(commMessageStr).optJSONObject("Response");
            // Called for its effect before the static insertMessage calls; the returned instance
            // is not used.
            ChatDatabase.getInstance(this.context);
            // A missing "Response" object or list leaves a null that throws on the next line, with
            // the same silent outcome.
            JSONArray communicationInfoList = response.optJSONArray("commucation_info_list");
            Message message;
            JSONObject commMessage;
            // With zero entries the flow skips storage, broadcast and alerts, and falls through to
            // the plain what=1 at the end.
            if (communicationInfoList.length() > 0) {
                int i = 0;
                while (i < communicationInfoList.length()) {
                    newMessageCount++;
                    commMessage = communicationInfoList.optJSONObject(i);
                    String sentStatus = "1";
                    // Throws if sentFlag is null; the catch then stops the whole batch after any
                    // messages already stored.
                    if (this.sentFlag.equals("0")) {
                        sentStatus = "1";
                    } else {
                        sentStatus = commMessage.optString("sent_status");
                    }
                    // The JSON keys are passed exactly as the server spells them; the final
                    // argument is always "1".
                    ChatDatabase.insertMessage(commMessage.optString("id"), commMessage.optString("send_userid"),
                            commMessage.optString("send_user_avatar"), commMessage.optString("send_user_nick_name"),
                            commMessage.optString("send_user_sex"), commMessage.optString("send_user_age"),
                            commMessage.optString("recevie_userid"), commMessage.optString("recevie_user_avatar"),
                            commMessage.optString("recevie_user_nick_name"), commMessage.optString("recevie_user_sex")
                            , commMessage.optString("recevie_user_age"), commMessage.optString("receive_groupid"),
                            commMessage.optString("content"), commMessage.optString("sent_time"), commMessage
                                    .optString("recivie_time"), sentStatus, commMessage.optString("updatetime"), "1");
                    // The sender id goes into UpdateTimeThread's senderId and the receiver id into
                    // its receiverId. The thread is never started itself; the shared executor
                    // calls its run() as a plain Runnable.
                    UpdateTimeThread updateThread = new UpdateTimeThread(commMessage.optString("send_userid"),
                            commMessage.optString("recevie_userid"), commMessage.optString("id"), "1");
                    // The executor runs this update asynchronously, so server updates may still be
                    // in flight after the handler has been told what=1.
                    PollingService.executor.execute(updateThread);
                    i++;
                }
                // The broadcast and the handler message go out before any alert, so the UI is
                // refreshed whichever alert branch follows.
                this.broadcastIntent.putExtra("progress", 1);
                this.context.sendBroadcast(this.broadcastIntent);
                message = this.handler.obtainMessage();
                message.what = 1;
                this.handler.sendMessage(message);
                if (isAppInBackground(this.context)) {
                    // setDefaults(-1) is Notification.DEFAULT_ALL, asking for the default sound,
                    // vibration and lights.
                    Notification notification = new NotificationCompat.Builder(this.context)
                            .setLargeIcon(
                                    BitmapFactory.decodeResource(this.context.getResources(), R.drawable.fanliao_m))
                            .setSmallIcon(R.drawable.fanliao_small).setTicker("您有饭聊新消息" + newMessageCount + "条")
                            .setContentInfo("" + newMessageCount).setContentTitle("饭聊新信息通知")
                            .setContentText("您有饭聊新消息" + newMessageCount + "条").setNumber(newMessageCount)
                            .setAutoCancel(true).setDefaults(-1).build();
                    // Flags 2, 16 and 1 are FLAG_ONGOING_EVENT, FLAG_AUTO_CANCEL and
                    // FLAG_SHOW_LIGHTS on the built notification.
                    notification.flags |= 2;
                    notification.flags |= 16;
                    notification.flags |= 1;
                    // Default bit 1 is DEFAULT_SOUND, already part of DEFAULT_ALL above.
                    notification.defaults |= 1;
                    // Overwrites the value from setNumber, so the notification's number field ends
                    // as 1 whatever newMessageCount is; the count still appears in the texts.
                    notification.number = 1;
                    Intent intent = new Intent(this.context, TabMainActivity.class);
                    intent.setAction("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.LAUNCHER");
                    // FLAG_ACTIVITY_NEW_TASK is needed to launch from a non-Activity context;
                    // CLEAR_TOP brings an existing TabMainActivity forward.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The tab choice and the message count travel to TabMainActivity as these
                    // extras.
                    intent.putExtra("which", 1);
                    intent.putExtra("tiaoshu", this.newMessageCount);
                    // Request code 0 with FLAG_UPDATE_CURRENT means each batch rewrites the extras
                    // of the same pending intent rather than creating a new one.
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // Replaces the title, text and content intent set through the builder; this is
                    // where the tap target is attached.
                    notification.setLatestEventInfo(this.context, "饭聊新信息通知", "您有饭聊新消息" + newMessageCount + "条",
                            pendingIntent);
                    ((NotificationManager) this.context.getSystemService("notification"))
                            .notify(0, notification);
                    // Returns so that a backgrounded app gets the notification but no extra sound.
                    return;
                }
                // Type 2 is RingtoneManager.TYPE_NOTIFICATION, the user's default notification
                // sound.
                Uri notificationUri = RingtoneManager.getDefaultUri(2);
                MediaPlayer mp = new MediaPlayer();
                mp.setDataSource(this.context, notificationUri);
                // Stream 5 is AudioManager.STREAM_NOTIFICATION; at zero volume the player is
                // released without preparing or playing.
                if (((AudioManager) this.context.getSystemService("audio")).getStreamVolume(5) != 0) {
                    mp.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    mp.setLooping(false);
                    mp.prepare();
                    // Releases the player once playback ends, since this thread returns right
                    // after start() and keeps no reference.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                    return;
                }
                mp.release();
                return;
            }
            // Reached only for an empty list, so the handler is told the sync finished even when
            // nothing arrived.
            message = this.handler.obtainMessage();
            message.what = 1;
            this.handler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
