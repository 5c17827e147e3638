/*
 * Tests the eater list against the stub server's store with a faked position. user() inserts an
 * eater active now at an optional position. loginAt() logs in a user with no position and gives
 * the device GPS and a fix. open() starts the list and waits until the adapter holds the expected
 * count and loading has ended. The tests cover distance order and blocking, paging and refresh,
 * the ranking orders, row and avatar taps, city picking, the Back dialogs and a restart from saved
 * state. rankOrder is a static field of the screen, so homeMode() puts it back to null after each
 * test.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.store;
import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.activity.AroundActivityTest;
import com.eldebex.imfanliao.v2.model.UserDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import service.eldebex.imfanliao.activity.ChatActivity;
import service.eldebex.imfanliao.activity.FriendInfoActivity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class EatListActivityTest {
	/**
	 * Appended after the nanoTime so two users made in the same nanosecond still get different
	 * names.
	 */
	private static int seq;
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void homeMode() {
		EatListActivity.rankOrder = null;
	}

	/** A user of the stand-in, active now, at lat/lng (null: no position known). */
	private static Map<String, String> user(String nick, Double lat, Double lng) {
		String now = Store.now();
		// register_time and update_time are both now, which is why rows show 0分钟前. An unknown
		// position is stored as empty strings.
		return store().insert("user", Store.row("username", "eat" + System.nanoTime() + (seq++), "password", "x", "nick_name", nick, "sex", "0",
				"birthday", "1990-01-01", "height", "165", "constellation", "3", "remark", "爱吃火锅", "avatar", "", "latitude",
				lat == null ? "" : lat.toString(), "longitude", lng == null ? "" : lng.toString(), "register_time", now, "update_time", now));
	}

	/** Logs in as me and puts the device at lat/lng. */
	private Map<String, String> loginAt(double lat, double lng) {
		Map<String, String> me = AppHost.login(user("我", null, null));
		// The GPS provider is reported enabled besides being given a fix.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		AroundActivityTest.fix(lat, lng);
		return me;
	}

	private static List<String> names(EatListActivity a) {
		List<String> names = new ArrayList<String>();
		// Names come from the adapter's items rather than from row views, so no view has to be
		// built.
		for (int i = 0; i < a.eaterAdapter.getCount(); i++) names.add(((UserDetail) a.eaterAdapter.getItem(i)).getNickName());
		return names;
	}

	/** Opens the list as the main tabs' home tab does, and waits for the first page. */
	private EatListActivity open(AppHost host, Intent intent, int rows) {
		EatListActivity a = (EatListActivity) host.open(intent, null);
		assertTrue(host.until(() -> a.eaterAdapter.getCount() == rows && !a.loading));
		return a;
	}

	private Intent home() {
		return new Intent(app, EatListActivity.class).putExtra("show", 1);
	}

	@Test
	public void homeTabListsEatersAroundMyFixAndReportsMyPosition() {
		AppHost host = new AppHost();
		// The logged-in user stands at -33.86. 近处的 is 0.0045° south, about 500 m, matching 5\d\dm,
		// and 远处的 is 0.027° south, about 3.0 km. 拉黑的, 0.001° away, is hidden by its type 1
		// relation, so only two rows remain.
		Map<String, String> me = loginAt(-33.8600, 151.2000);
		user("远处的", -33.8870, 151.2000);
		user("近处的", -33.8645, 151.2000);
		Map<String, String> blocked = user("拉黑的", -33.8610, 151.2000);
		store().insert("relation", Store.row("user_id", me.get("id"), "friend_id", blocked.get("id"), "type", "1", "group_id", "0"));
		// Beijing, beyond the 5000 km asked for
		user("北京的", 39.1160, 116.8160);
		TabMainActivity tabs = (TabMainActivity) host.open(new Intent(app, TabMainActivity.class), null);
		// The list is the newest activity because the main tabs open it as their home tab.
		EatListActivity a = (EatListActivity) host.activities.get(host.activities.size() - 1);
		assertTrue(host.until(() -> a.eaterAdapter.getCount() == 2));
		assertEquals(tabs, a.getParent());
		assertEquals(Arrays.asList("近处的", "远处的"), names(a));
		View row = a.eaterAdapter.getView(0, null, a.listView);
		// The age comes from Store.age rather than being written out, so the check holds on any
		// date. Constellation 3 shows as 白羊座.
		assertEquals(Arrays.asList("近处的", "23岁".replace("23", Store.age("1990-01-01")), "爱吃火锅", "165cm", "白羊座", "0分钟前"), Arrays.asList(
				text(row, R.id.eat_list_name), text(row, R.id.eat_list_age), text(row, R.id.eat_list_trends), text(row, R.id.eat_list_tall),
				text(row, R.id.eat_list_star_sign), text(row, R.id.eat_list_time)));
		assertTrue(text(row, R.id.eat_list_distance), text(row, R.id.eat_list_distance).matches("5\\d\\dm"));
		assertEquals("3.0km", text(a.eaterAdapter.getView(1, null, a.listView), R.id.eat_list_distance));
		// the fix is kept on the device and sent to the stand-in
		SharedPreferences prefs = app.getSharedPreferences("user", 0);
		// Double.toString drops trailing zeros, so -33.8600 and 151.2000 are kept as -33.86 and
		// 151.2.
		assertEquals(Arrays.asList("-33.86", "151.2"), Arrays.asList(prefs.getString("latitude", null), prefs.getString("longitude", null)));
		// The same coordinates must then reach the logged-in user's row.
		assertTrue(host.until(() -> "-33.86".equals(me.get("latitude")) && "151.2".equals(me.get("longitude"))));
	}

	@Test
	public void refreshesAndPagesOn() {
		AppHost host = new AppHost();
		loginAt(-33.9200, 18.4200);
		// Each eater is 0.001° further south, about 111 m, so 食客1 is nearest and 食客13 farthest.
		for (int i = 1; i <= 13; i++) user("食客" + i, -33.9200 - i * 0.001, 18.4200);
		// A page holds 12, so the 13th eater arrives only with load-more, and a pull-down brings
		// the count back to 12.
		EatListActivity a = open(host, home(), 12);
		assertEquals("食客1", names(a).get(0));
		Parties.loadMore(a.listView);
		assertTrue(host.until(() -> a.eaterAdapter.getCount() == 13));
		assertEquals("食客13", names(a).get(12));
		Parties.pullDown(a.listView);
		assertTrue(host.until(() -> a.eaterAdapter.getCount() == 12 && !a.loading));
	}

	/** Picks an order in the ranking popup. */
	private static void choose(AppHost host, EatListActivity a, int button) {
		// The old progress dialog is kept so the wait can prove a reload: a new dialog that has
		// closed again.
		Object shown = a.progressDialog;
		a.findViewById(R.id.button_choose).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		assertTrue(host.until(() -> a.progressDialog != shown && !a.progressDialog.isShowing()));
	}

	@Test
	public void ranksEatersByTheChosenOrder() {
		AppHost host = new AppHost();
		loginAt(-50.0000, -120.0000);
		user("最近的", -50.0000, -120.0000);
		Map<String, String> eater = user("吃得最多", null, null);
		Map<String, String> explorer = user("去过最多", null, null);
		List<String> places = new ArrayList<String>();
		// 吃得最多 has 60 orders at one restaurant, while 去过最多 has one order at each of 8 restaurants.
		for (int i = 0; i < 8; i++) places.add(store().insert("restaurant", Store.row("res_name", "店" + i)).get("id"));
		for (int i = 0; i < 60; i++) store().insert("order", Store.row("user_id", eater.get("id"), "res_id", places.get(0), "order_type", "0"));
		for (String p : places) store().insert("order", Store.row("user_id", explorer.get("id"), "res_id", p, "order_type", "0"));
		// more users than a page holds
		while (store().table("user").size() < 14) user("食客", null, null);
		// the start screen's ranking entry
		EatListActivity.rankOrder = "1";
		EatListActivity a = open(host, home(), 12);
		assertEquals("吃货排行", text(a.getWindow().getDecorView(), R.id.text_eater_title));
		assertEquals(View.VISIBLE, a.findViewById(R.id.button_choose).getVisibility());
		// Here rankOrder 1 puts the most orders first (吃得最多), and 2 below puts the most
		// restaurants first (去过最多).
		assertEquals("吃得最多", names(a).get(0));

		choose(host, a, R.id.pop_eat_button2);
		assertEquals("2", EatListActivity.rankOrder);
		assertTrue(host.until(() -> names(a).get(0).equals("去过最多")));
		// nearest: me and the one where I am
		choose(host, a, R.id.pop_eat_button3);
		// The logged-in user and 最近的 share a spot, so either may come first, both at distance 0.0.
		assertTrue(host.until(() -> names(a).subList(0, 2).contains("最近的")));
		assertEquals("0.0", ((UserDetail) a.eaterAdapter.getItem(0)).getDistance());
		Parties.loadMore(a.listView);
		assertTrue(host.until(() -> a.eaterAdapter.getCount() > 12));
		// another order after a load-more starts again from its first page
		choose(host, a, R.id.pop_eat_button1);
		assertEquals(Arrays.asList(12, "吃得最多"), Arrays.asList(a.eaterAdapter.getCount(), names(a).get(0)));
	}

	@Test
	public void rowTapOpensAChatWithTheEater() {
		AppHost host = new AppHost();
		Map<String, String> me = loginAt(21.3000, -157.8500);
		Map<String, String> her = user("小美", 21.3010, -157.8500);
		EatListActivity a = open(host, home(), 1);
		a.listView.performItemClick(a.eaterAdapter.getView(0, null, a.listView), 1, 0);
		Intent chat = shadowOf(a).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The chat gets the logged-in id, the eater's id, her empty avatar and her nickname.
		assertEquals(Arrays.asList(me.get("id"), her.get("id"), "", "小美"), Arrays.asList(chat.getStringExtra("userid"),
				chat.getStringExtra("receviceid"), chat.getStringExtra("receviceavatar"), chat.getStringExtra("recevicenickname")));
	}

	@Test
	public void avatarTapOpensTheEatersProfile() {
		AppHost host = new AppHost();
		loginAt(40.7100, -74.0000);
		Map<String, String> her = user("小丽", 40.7110, -74.0000);
		EatListActivity a = open(host, home(), 1);
		a.eaterAdapter.getView(0, null, a.listView).findViewById(R.id.eat_list_avatar).performClick();
		Intent profile = shadowOf(a).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile is opened with type 4 beside the eater's id.
		assertEquals(Arrays.asList(her.get("id"), "4"), Arrays.asList(profile.getStringExtra("target_id"), profile.getStringExtra("type")));
	}

	@Test
	public void picksACityAndKeepsIt() {
		AppHost host = new AppHost();
		loginAt(-12.0500, -77.0400);
		EatListActivity a = (EatListActivity) host.open(home(), null);
		a.findViewById(R.id.map).performClick();
		Intent pick = shadowOf(a).getNextStartedActivity();
		assertEquals(CityListActivity.class.getName(), pick.getComponent().getClassName());
		// A RESULT_OK result with the three picker extras is delivered directly. The city name
		// goes to the map button, and city, pid and cid go into the user preferences.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city_name", "赤峰").putExtra("pid", "7").putExtra("city_id", "7"));
		assertEquals("赤峰", text(a.getWindow().getDecorView(), R.id.map));
		SharedPreferences prefs = app.getSharedPreferences("user", 0);
		assertEquals(Arrays.asList("赤峰", "7", "7"), Arrays.asList(prefs.getString("city", null), prefs.getString("pid", null),
				prefs.getString("cid", null)));
	}

	@Test
	public void backAsksThenLeavesOrOffersANewVersion() {
		AppHost host = new AppHost();
		loginAt(-45.0000, 80.0000);
		EatListActivity a = (EatListActivity) host.open(home(), null);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("确定退出饭聊？", text(ask.getWindow().getDecorView(), R.id.textView2));
		// button1 of the exit dialog closes it and the screen stays.
		ask.findViewById(R.id.button1).performClick();
		assertTrue(!ask.isShowing() && !a.isFinishing());
		// the stand-in's version is the app's own: leave
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(host.until(() -> a.isFinishing()));

		// A stored version 9.9 makes the same exit choice offer an update instead of leaving.
		Map<String, String> newer = store().insert("app_version", Store.row("app_version", "9.9", "app_drpt", "新版本", "app_url", "/new.apk"));
		try {
			EatListActivity b = (EatListActivity) host.open(home(), null);
			b.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Dialog exit = ShadowDialog.getLatestDialog();
			exit.findViewById(R.id.button2).performClick();
			assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != exit));
			Dialog offer = ShadowDialog.getLatestDialog();
			assertEquals("检测到新版本，立即升级优化体验？", text(offer.getWindow().getDecorView(), R.id.textView2));
			offer.findViewById(R.id.button2).performClick();
			Intent view = shadowOf(b).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			// Accepting opens the app_url with ACTION_VIEW and keeps the screen open.
			assertTrue(view.getDataString(), view.getDataString().endsWith("/new.apk"));
			assertTrue(!b.isFinishing());
		} finally {
			// Removing the row means later tests see no newer version.
			store().delete("app_version", newer);
		}
	}

	@Test
	public void aRestoredListStillShowsWhatLoadsLater() {
		AppHost host = new AppHost();
		loginAt(48.8500, 2.3500);
		user("巴黎的", 48.8510, 2.3500);
		UserDetail kept = new UserDetail();
		kept.setNickName("旧的");
		kept.setUpdateTime(Store.now());
		kept.setHeight("");
		kept.setConstellation("");
		kept.setSex("1");
		Bundle saved = new Bundle();
		// The saved state holds a count under size and each eater under its index as the key.
		saved.putInt("size", 1);
		saved.putSerializable("0", kept);
		EatListActivity a = Robolectric.buildActivity(EatListActivity.class, home()).setup(saved).get();
		assertTrue(host.until(() -> !a.loading));
		// The eater kept in the bundle is replaced by the page loaded from the store.
		assertEquals(Arrays.asList("巴黎的"), names(a));
	}
}
