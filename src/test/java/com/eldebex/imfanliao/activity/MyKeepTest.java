/*
 * Tests the favourites and member-restaurant lists over the stub server. two makes two restaurants
 * and links both to the user in res_collect or res_vip with status 0. open waits until the list
 * has an adapter before any row is read. The list's own adapter counts a header row first, so list
 * position 1 is the newest restaurant, and the screen adapter's index 0 is that same row. The
 * tests cover row text, taps to RestInfo and BookDetail with the restaurant id, a friend's list
 * through target_id, pull and load-more leaving the rows, the login redirect and the offline
 * dialog.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** MyKeep (favourites) and MyVip (member restaurants), which share the list layout. */
@RunWith(RobolectricTestRunner.class)
public class MyKeepTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = host.server().store();

	/** Two restaurants in table (res_collect or res_vip) of user, the second the newest. */
	private Map<String, String>[] two(String table, String user) {
		@SuppressWarnings("unchecked")
		Map<String, String>[] res = new Map[] { RestInfoTest.restaurant(store), RestInfoTest.restaurant(store, "res_btype", "8", "avg_price", "88.0",
				"discount_type", "0", "accept_vip", "0", "address", "三里屯路2号") };
		for (Map<String, String> r : res) store.insert(table, Store.row("user_id", user, "res_id", r.get("id"), "status", "0"));
		return res;
	}

	/** The screen once its list has loaded. */
	private <T extends Activity> T open(Class<T> type, Intent intent) {
		// The cast fails the test at once if the intent opened a different screen.
		T screen = type.cast(host.open(intent, null));
		ListView list = (ListView) screen.findViewById(R.id.xlistview);
		// The adapter stays null until the list has loaded, so tests read rows only after it is
		// set.
		assertTrue(host.waitFor(() -> list.getAdapter() != null));
		return screen;
	}

	private static List<String> row(ListView list, int position) {
		// Passing no recycled view makes the adapter build a fresh row; positions here are list
		// positions, header included.
		return AppHost.texts(list.getAdapter().getView(position, null, list));
	}

	@Test
	public void listsFavouritesNewestFirstAndOpensOne() {
		Map<String, String>[] res = two("res_collect", OrderTestData.login());
		MyKeep screen = open(MyKeep.class, new Intent(app, MyKeep.class));
		ListView list = (ListView) screen.findViewById(R.id.xlistview);
		assertEquals(2, screen.listAdapter.getCount());
		// Type 8 shows as 火锅 and the 88.0 average price as ￥88 without decimals, on the newest row
		// at list position 1.
		assertEquals(Arrays.asList(res[1].get("res_name"), "火锅", "￥88", "三里屯路2号"), row(list, 1).subList(0, 4));
		View first = screen.listAdapter.getView(0, null, list);
		// The newest restaurant, with discount type 0, hides its mykeep_quan mark, while the older
		// default one shows mykeep_ka.
		assertEquals(View.GONE, first.findViewById(R.id.mykeep_quan).getVisibility());
		assertEquals(View.VISIBLE, screen.listAdapter.getView(1, null, list).findViewById(R.id.mykeep_ka).getVisibility());
		// Position 1 is the first restaurant row after the header, so RestInfo gets the newest
		// restaurant's id.
		list.performItemClick(first, 1, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(res[1].get("id"), next.getStringExtra("rest_id"));
		// a row's booking button
		screen.listAdapter.getView(1, null, list).findViewById(R.id.mykeep_tiem_order).performClick();
		next = shadowOf(screen).getNextStartedActivity();
		assertEquals(BookDetail.class.getName(), next.getComponent().getClassName());
		// Adapter index 1 is the older restaurant, so BookDetail gets its id and name.
		assertEquals(res[0].get("id"), next.getStringExtra("rest_id"));
		assertEquals(res[0].get("res_name"), next.getStringExtra("restname"));
	}

	@Test
	public void listsFriendsFavourites() {
		OrderTestData.login();
		// The nanoTime suffix keeps the friend's username distinct from any earlier row.
		String friend = store.insert("user", Store.row("username", "j3f" + System.nanoTime())).get("id");
		Map<String, String>[] res = two("res_collect", friend);
		MyKeep screen = open(MyKeep.class, new Intent(app, MyKeep.class).putExtra("target_id", friend));
		assertEquals(2, screen.listAdapter.getCount());
		// With the header first, list position 2 is the friend's older favourite.
		assertEquals(res[0].get("res_name"), row((ListView) screen.findViewById(R.id.xlistview), 2).get(0));
	}

	@Test
	public void listsMemberRestaurantsAndOpensOne() {
		Map<String, String>[] res = two("res_vip", OrderTestData.login());
		MyVip screen = open(MyVip.class, new Intent(app, MyVip.class));
		assertEquals("我的会员店", ((TextView) screen.findViewById(R.id.logo)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.xlistview);
		assertEquals(2, screen.adapter.getCount());
		// The default restaurant shows 中餐 and ￥58 at list position 2, after the newer one.
		assertEquals(Arrays.asList(res[0].get("res_name"), "中餐", "￥58"), row(list, 2).subList(0, 3));
		// The tap passes no view, and the started RestInfo still gets the restaurant at list
		// position 2.
		list.performItemClick(null, 2, 2);
		assertEquals(res[0].get("id"), shadowOf(screen).getNextStartedActivity().getStringExtra("rest_id"));
		screen.adapter.getView(0, null, list).findViewById(R.id.mykeep_tiem_order).performClick();
		Intent book = shadowOf(screen).getNextStartedActivity();
		assertEquals(BookDetail.class.getName(), book.getComponent().getClassName());
		assertEquals(res[1].get("id"), book.getStringExtra("rest_id"));
	}

	@Test
	public void pullingListsSendsNothingAndStops() {
		two("res_vip", OrderTestData.login());
		MyVip screen = open(MyVip.class, new Intent(app, MyVip.class));
		// Both pull callbacks are called directly; after the host runs, the same two rows are
		// still there.
		screen.onRefresh();
		screen.onLoadMore();
		host.run(1000);
		assertEquals(2, screen.adapter.getCount());
	}

	@Test
	public void withoutLoginOpensLogin() {
		for (Class<? extends Activity> type : Arrays.asList(MyKeep.class, MyVip.class)) {
			// Reset for each screen, so each toast check sees only that screen's toast.
			ShadowToast.reset();
			Activity screen = host.open(new Intent(app, type), null);
			assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
			// Both screens answer a missing session with the toast and a LoginActivity start.
			assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void offlineAsksForNetwork() {
		OrderTestData.login();
		// The network is cut before open, so the screen finds none while starting and shows the
		// dialog.
		AppHost.offline();
		MyKeep screen = (MyKeep) host.open(new Intent(app, MyKeep.class), null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("请连接网络！", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
		dialog.findViewById(R.id.ok).performClick();
		// The dialog's ok button leads to the Wi-Fi settings.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
	}
}
