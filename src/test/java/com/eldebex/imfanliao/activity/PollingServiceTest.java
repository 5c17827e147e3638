/*
 * Robolectric tests for the background polling service. The service is started for a signed-in
 * user, and the main looper's clock is advanced to trigger its timers. A 180-second notice poll
 * stores new notices through NoticeDao and shows one count notification. A 3-second message sync
 * copies messages into ChatDatabase, marks them delivered on the server and broadcasts them, and
 * it also notifies when the app is in the background. The tests share one store, so each one makes
 * its own users.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.db.NoticeDao;
import com.eldebex.imfanliao.v2.c.ChatDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import service.eldebex.imfanliao.activity.ChatActivityTest;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The store is read and changed directly, and the service's requests go to the same server.
	 */
	private final Store store = StubServer.ensureStarted().store();

	private Map<String, String> user(String nick) {
		// nanoTime keeps usernames unique across tests that share the store.
		return store.insert("user", Store.row("username", "p" + System.nanoTime(), "nick_name", nick, "sex", "1", "birthday", "1990-01-01",
				"avatar", "a.jpg"));
	}

	/** The service as the tab screen starts it for the signed-in user u. */
	private PollingService start(AppHost host, Map<String, String> u) {
		// The login must come first, because the service reads the signed-in user.
		AppHost.login(u);
		app.startService(new Intent(app, PollingService.class));
		host.next();
		// The newest entry in host.services is the instance just started.
		return (PollingService) host.services.get(host.services.size() - 1);
	}

	private static void clock(long seconds) {
		// idleFor moves the looper clock forward and runs every task due by then, which fires the
		// service's timers.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private Notification notification() {
		// This is the notification posted with id 0, or null if none is posted.
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/** Lets the first poll run: it makes notice.db, which takes the time of its making as the last receive time. */
	private void firstPoll(AppHost host) throws InterruptedException {
		// The first notice poll falls at 180 seconds.
		clock(180);
		assertTrue(host.waitFor(() -> app.getDatabasePath("notice.db").exists()));
		host.run(300);
		// The sleep lets real time pass the recorded last receive time, so notices inserted
		// afterwards are newer than it.
		Thread.sleep(1000);
	}

	private void notice(Map<String, String> u, String name, String content) {
		// Store.stamp sets create_time, the value the poll compares with the last receive time.
		store.insert("notice", Store.row("user_id", u.get("id"), "name", name, "content", content, "create_time", Store.stamp()));
	}

	private void cancelAll() {
		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
	}

	@Test
	public void noticePollStoresNewNoticesAndNotifiesOnce() throws InterruptedException {
		Map<String, String> u = user("收件人");
		AppHost host = new AppHost();
		start(host, u);
		firstPoll(host);
		// The first poll has no newer notices, so it posts nothing.
		assertNull(notification());
		notice(u, "开业", "新店开业八折");
		notice(u, "活动", "周末聚餐");
		// 179 seconds is one short of the period, so no poll runs yet.
		clock(179);
		host.run(300);
		assertNull(notification());
		// The last second completes the 180-second period.
		clock(1);
		assertTrue(host.waitFor(() -> notification() != null));
		Notification n = notification();
		// Both notices are counted in one notification, not one notification each.
		assertEquals("您有2条新提醒!", shadowOf(n).getContentText().toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(NoticeActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, new NoticeDao(app).queryNoticesByUser(u.get("id")).size());
		// Once the notification is cancelled, the next poll finds nothing newer, so it neither
		// posts again nor stores duplicates.
		cancelAll();
		clock(180);
		host.run(1000);
		assertNull(notification());
		assertEquals(2, new NoticeDao(app).queryNoticesByUser(u.get("id")).size());
	}

	@Test
	public void failedPollStoresNothingAgain() throws InterruptedException {
		Map<String, String> u = user("收件人");
		AppHost host = new AppHost();
		start(host, u);
		firstPoll(host);
		notice(u, "开业", "新店开业八折");
		clock(180);
		assertTrue(host.waitFor(() -> notification() != null));
		cancelAll();
		// The poll that falls inside this block fails to reach the server.
		AppHost.unreachable(() -> {
			clock(180);
			host.run(1000);
		});
		// The earlier notice is still the only one stored, and nothing is notified.
		assertEquals(1, new NoticeDao(app).queryNoticesByUser(u.get("id")).size());
		assertNull(notification());
	}

	private Map<String, String> message(Map<String, String> from, Map<String, String> to, String text) {
		// Each message starts undelivered, with sent_status "0" and an empty recivie_time.
		return store.insert("message", Store.row("send_userid", from.get("id"), "recevie_userid", to.get("id"), "receive_groupid", "",
				"content", text, "sent_time", Store.now(), "recivie_time", "", "sent_status", "0", "updatetime", Store.now()));
	}

	@Test
	public void messageSyncStoresEachMessageOnceAndMarksItDelivered() {
		Map<String, String> me = user("我"), friend = user("好友");
		Map<String, String> m1 = message(friend, me, "你好"), m2 = message(friend, me, "晚上吃饭？");
		AppHost host = new AppHost();
		start(host, me);
		clock(3);
		// The map returned by insert is read again later, so it shows the server's delivery
		// update.
		assertTrue(host.waitFor(() -> "1".equals(m2.get("sent_status"))));
		assertEquals("1", m1.get("sent_status"));
		// Delivery writes a 19-character receive time.
		assertTrue(m1.get("recivie_time").length() == 19);
		assertEquals(2, ChatActivityTest.rows(friend.get("id"), me.get("id"), null));
		// Page 0 of size 10, whose first row is the later message.
		Cursor c = ChatDatabase.queryMessagesPage(friend.get("id"), me.get("id"), 0, 10);
		c.moveToFirst();
		assertEquals("晚上吃饭？", c.getString(c.getColumnIndex("content")));
		assertEquals("好友", c.getString(c.getColumnIndex("send_user_nick_name")));
		c.close();
		// The sync also broadcasts new messages for listening screens.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.example.communication.RECEIVER".equals(i.getAction())));
		// A second sync finds no undelivered messages, so the local count stays at 2.
		clock(3);
		host.run(500);
		assertEquals(2, ChatActivityTest.rows(friend.get("id"), me.get("id"), null));
	}

	@Test
	public void messageSyncInBackgroundNotifiesAndOpensChats() {
		// The single process is reported with background importance, so the service treats the app
		// as not in the foreground.
		ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		proc.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(proc));
		Map<String, String> me = user("我"), friend = user("好友");
		message(friend, me, "在吗");
		AppHost host = new AppHost();
		start(host, me);
		clock(3);
		assertTrue(host.waitFor(() -> notification() != null));
		Notification n = notification();
		assertEquals("您有饭聊新消息1条", shadowOf(n).getContentText().toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(TabMainActivity.class.getName(), open.getComponent().getClassName());
		// The intent selects tab 1 and carries the message count, 1.
		assertEquals(1, open.getIntExtra("which", 0));
		assertEquals(1, open.getIntExtra("tiaoshu", 0));
		assertNotNull(n);
	}
}
