package com.eldebex.imfanliao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.app.TabActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;
import stubserver.Store;

/** Data in the stand-in store and the user's gestures, for the party and share tests. */
public final class Parties {
	private static final AtomicInteger N = new AtomicInteger();

	private Parties() {
	}

	public static Store store() {
		return StubServer.ensureStarted().store();
	}

	/** A new user; returns the row. */
	public static Map<String, String> user(String nick, String sex) {
		int n = N.incrementAndGet();
		return store().insert("user", Store.row("username", "1390000" + System.nanoTime() % 10000 + n, "password", "x",
				"nick_name", nick, "sex", sex, "birthday", "1990-01-01", "avatar", ""));
	}

	/** The session the app keeps after login, at (lat, lng). */
	public static void login(Map<String, String> u, String lat, String lng) {
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("userid", u.get("id")).putString("username", u.get("username"))
				.putString("nick_name", u.get("nick_name")).putString("sex", u.get("sex")).putString("avatar", "")
				.putString("latitude", lat).putString("longitude", lng).commit();
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
	}

	/** A restaurant at a place of its own; returns {id, latitude, longitude}. */
	public static Map<String, String> restaurant(String name) {
		int n = N.incrementAndGet();
		return store().insert("restaurant", Store.row("res_name", name, "address", "测试路" + n + "号", "province", "北京", "city", "北京",
				"latitude", String.valueOf(20 + n * 0.5), "longitude", String.valueOf(100 + n * 0.5), "avg_price", "50.0", "score", "4.0"));
	}

	/** A party of owner at res, public, for 3 people, on 2099-01-01; kv overrides columns. */
	public static Map<String, String> party(Map<String, String> owner, Map<String, String> res, String title, String... kv) {
		Map<String, String> a = Store.row("user_id", owner.get("id"), "can_title", title, "can_type", "2", "target_type", "3",
				"people_num", "3", "custom_type", "2", "can_date", "2099-01-01 19:30:00.0", "can_res_id", res.get("id"),
				"can_res_type", "0", "remark", "一起吃饭", "visible_range", "0", "visit", "0", "favorite_num", "0", "enter_num", "0",
				"comment_num", "0", "create_time", Store.now(), "update_time", Store.now(), "status", "0", "activity_status", "0",
				"score", "0", "couple_type", "0");
		a.putAll(Store.row(kv));
		return store().insert("activity", a);
	}

	/** A public share of author at res, with no picture, no counts; kv overrides columns. */
	public static Map<String, String> share(Map<String, String> author, Map<String, String> res, String dish, String... kv) {
		Map<String, String> sh = Store.row("user_id", author.get("id"), "share_content", dish + "真好吃", "share_pics", "", "share_date",
				Store.now(), "can_res_id", res.get("id"), "can_res_type", "0", "can_type", "1", "can_name", dish, "visible_range", "0",
				"status", "0", "comment_num", "0", "favorite_num", "0", "like_num", "0");
		sh.putAll(Store.row(kv));
		return store().insert("share", sh);
	}

	/** Opens the app's tabs as the launcher leaves them, then the tab at index. */
	public static Activity tab(AppHost host, int index) {
		TabActivity tabs = (TabActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), TabMainActivity.class), null);
		return host.switchTab(tabs, index);
	}

	/** A tap on the list's row at position (the header row is 0). */
	public static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	/** A tap on the list's "load more" footer. */
	public static void loadMore(ListView list) {
		HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
		a.getView(a.getCount() - 1, null, list).performClick();
	}

	/** A pull down from the top of the list, released far below; the list is laid out as it moves. */
	public static void pullDown(View list) {
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 40; y <= 640; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 640, 0));
	}

	/** The text of the latest toast. */
	public static String toast() {
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}
}
