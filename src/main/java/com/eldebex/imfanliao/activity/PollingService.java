/*
 * Service that checks the server for new user notices and alerts the user. onCreate prepares one
 * reusable notification, reads the stored account, and schedules pollTask on pollHandler after 3
 * minutes and syncTask on syncHandler after 3 seconds. pollNotices asks for notices newer than the
 * receive time kept in NoticeDao. When any arrive, it stores them, saves the server TimeStamp as
 * the new receive time and posts a notification that opens NoticeActivity. isAppInBackground
 * reports whether this app's main process is ranked as background.
 */
package com.eldebex.imfanliao.activity;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;
import com.eldebex.imfanliao.bean.Notice;
import com.eldebex.imfanliao.db.NoticeDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class PollingService extends Service {
	Handler pollHandler = new Handler();
	int pollCount = 0;
	/**
	 * Raw list of Notice objects from the last poll; null when the request was skipped or failed.
	 */
	private ArrayList notices;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Server time of the last poll; it becomes the stored receive time only when that poll
	 * returned notices.
	 */
	private String timeStamp;
	SharedPreferences prefs;
	String username;
	String userId;
	private String receiveTime;
	/**
	 * Created once when the class loads; it runs submitted tasks one at a time, in the order they
	 * were submitted.
	 */
	public static ExecutorService executor = Executors.newSingleThreadExecutor();
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients cannot bind, so the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// One Notification object is reused by every poll; pollNotices sets its time and text
		// before each notify.
		notification=new Notification(); 
		notification.number=1; 
		notification.iconLevel=2;
		notification.icon=R.drawable.fanliao_small; 
		notification.tickerText="饭聊有新消息，请查收"; 
		notification.defaults|=Notification.DEFAULT_SOUND; 
		// Assignment replaces any earlier flags; the notification is dismissed when the user taps
		// it.
		notification.flags=Notification.FLAG_AUTO_CANCEL; 
		prefs = getSharedPreferences("user", MODE_PRIVATE); // 读取用户账号
		username=prefs.getString("username", null);
		userId = prefs.getString("userid", null);
		// 180000 ms is 3 minutes before the first pollTask run.
		pollHandler.postDelayed(this.pollTask, 180000L);
		this.syncHandler.postDelayed(this.syncTask, 3 * 1000);
	}

	@Override
	public void onStart(Intent intent, int startId) {
	}
	 /**
	  * The first process whose name equals the package name decides the result:
	  * IMPORTANCE_BACKGROUND gives true, any other importance gives false. If no process matches,
	  * the result is true.
	  */
	 public static boolean isAppInBackground(Context context) { 
         boolean isInBackground=true; 
   	  ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  
   	  List<ActivityManager.RunningAppProcessInfo>procList = am.getRunningAppProcesses();
   	  for (ActivityManager.RunningAppProcessInfo appProcess : procList)
        { 
            // Only the main process matches, because it is the one named exactly after the
            // package.
            if (appProcess.processName.equals(context.getPackageName()))
            { 
                if (appProcess.importance == ActivityManager.
                        RunningAppProcessInfo.IMPORTANCE_BACKGROUND) { 
                    Log.i("后台", appProcess.processName); 
                    isInBackground=true; 
                } else
                { 
                    Log.i("前台", appProcess.processName); 
                    isInBackground=false; 
                } 
                return isInBackground;
            } 
        } 
   	  return isInBackground;
	}

	Runnable pollTask = new com.eldebex.imfanliao.activity.PollingTickRunnable(this);

	Runnable syncTask = new com.eldebex.imfanliao.activity.PollingStartRunnable(this);
	Handler syncHandler = new com.eldebex.imfanliao.activity.PollingHandler(this);

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Drops any pollTask run still waiting on pollHandler.
		pollHandler.removeCallbacks(this.pollTask);
		System.out.println("Service:onDestroy");
	}

	/**
	 * Blocking network request. The stored receive time from NoticeDao row "1" is sent as the
	 * createtime, so only notices after it are asked for.
	 */
	public final void pollNotices() {
		
		    NoticeDao noticeDao = new NoticeDao(this);
		    receiveTime = noticeDao.queryReceiveTime("1");
		    // Cleared first, so a skipped or failed request leaves null and nothing is stored.
		    notices = null;
		    // Preferences are read again on each poll, so a login or logout after onCreate takes
		    // effect.
		    prefs = getSharedPreferences("user", MODE_PRIVATE); // 读取用户账号
			username=prefs.getString("username", null);
			userId = prefs.getString("userid", null);
			// No request is sent when there is no stored user id or it is empty.
			if (userId != null && !userId.equals("")){
				ApiClient.getInstance();


				try
				{
					String ret = ApiClient.getUserNotices(userId, receiveTime);
					Log.v("ret", ret);

					if (ret != null) {
						JSONObject jsonResponse = new JSONObject(ret);
						JSONObject jsonMessage = jsonResponse.getJSONObject("Response");
						// TimeStamp is read before the list; if the list is missing, the exception
						// below resets notices to null.
						timeStamp=jsonMessage.getString("TimeStamp");
						JSONArray jsonNotices = jsonMessage.getJSONArray("user_notice_list");
						notices = new ArrayList();
						for(int i = 0; i<jsonNotices.length(); i++){
							JSONObject jsonNotice = jsonNotices.getJSONObject(i);
							
							Notice notice = new Notice();
							notice.setNoticeId(jsonNotice.getInt("id"));
							notice.setNoticeName(jsonNotice.getString("name"));
							notice.setNoticeContent(jsonNotice.getString("content"));
							notice.setUserId(jsonNotice.getString("user_id"));
							notice.setCreateTime(jsonNotice.getString("create_time"));
							notices.add(notice);
						}
					}
				}
				catch (Exception e)
				{
					// A parse error discards any partial list, so the receive time stays put and
					// the next poll asks from the same point.
					notices = null;
					e.printStackTrace();
				}
				// An empty list stores nothing, shows no notification and leaves the receive time
				// as it was.
				if (notices != null && notices.size()!=0) {
					NoticeDao noticeDao1 = new NoticeDao(this);
					noticeDao1.insertNotices(notices);
					// Saved after the insert, so the next request starts from the server's
					// TimeStamp.
					noticeDao1.updateReceiveTime(timeStamp);
					notification.when=System.currentTimeMillis(); 
					Intent intent = new Intent(this, NoticeActivity.class);
					// Request code 0 with FLAG_CANCEL_CURRENT replaces the previous pending intent
					// instead of reusing it.
					PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT); 
					notification.setLatestEventInfo(this, getResources().getString(R.string.app_name), "您有"+ notices.size() + "条新提醒!", contentIntent); 
					// The fixed id 0 makes each alert replace the last one: polls returning 3 and
					// then 2 notices leave a single notification that reads 2.
					notificationManager.notify(0,notification); 
					System.out.println("Polling...");
				}
			}
	}
}
