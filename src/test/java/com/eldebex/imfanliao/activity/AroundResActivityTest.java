/*
 * Robolectric tests for the restaurant list reached through the main tabs (outer tab 2, then its
 * inner tab 1), with a user logged in and a location fix set. Each test starts from open(), which
 * waits until the list has an adapter. The tests then press filter buttons, rows or keys and check
 * the loaded names, the button captions, the toasts and the started intents. Filter choices go
 * through pick(), so the test resumes only after the list has reloaded.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.activity.AroundActivityTest.NEAREST;
import static com.eldebex.imfanliao.activity.AroundActivityTest.names;
import static com.eldebex.imfanliao.Parties.pullDown;
import static com.eldebex.imfanliao.activity.AroundActivityTest.reload;
import static com.eldebex.imfanliao.activity.AroundActivityTest.rows;
import static com.eldebex.imfanliao.activity.AroundActivityTest.tap;
import static com.eldebex.imfanliao.activity.AroundActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AroundResActivityTest {
	/**
	 * Used for the "user" shared preferences and for reading the next activity the app starts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The host opens activities, switches tabs, and runs or waits on the main looper for each
	 * test.
	 */
	private final AppHost host = new AppHost();
	/**
	 * Kept as a field so backKeyShowsHomeTab can read which tab the outer tab host shows.
	 */
	private TabActivity main;

	/** The main tabs' tab 'food', then its tab 'res', logged in, with a fix at restaurant 1. */
	private AroundResActivity open() {
		// Both the login and the fix are set before any activity opens, so the first load already
		// has a user and a position; the offline test sets them in the other order.
		AroundActivityTest.login();
		AroundActivityTest.fix(39.1180, 116.8200);
		main = (TabActivity) host.open(new Intent(app, TabMainActivity.class), null);
		// switchTab(main, 2) returns the nested TabActivity, and its tab 1 is the restaurant
		// screen.
		AroundResActivity a = (AroundResActivity) host.switchTab((TabActivity) host.switchTab(main, 2), 1);
		// The adapter is set only when the first page has arrived, so tests that read rows before
		// this point would see nothing.
		assertTrue(host.waitFor(() -> a.resListView.getAdapter() != null));
		return a;
	}

	private void pick(View button, int position, AroundResActivity a) {
		// Wrapping the press and the popup tap in reload means the assertions that follow read the
		// reloaded rows, not the old page.
		reload(host, a.resListView, () -> {
			button.performClick();
			tap(a.popupListView, position);
		});
	}

	@Test
	public void nearbyListRefreshesPagesAndOpensRestaurant() {
		AroundResActivity a = open();
		// With the fix at 39.1180, 116.8200, the three nearest restaurants come first.
		assertEquals(NEAREST, names(a.resListView).subList(0, 3));
		// The saved longitude is "116.82", which is the 116.8200 of the fix written as a shorter
		// decimal string.
		assertEquals("116.82", app.getSharedPreferences("user", 0).getString("longitude", null));
		reload(host, a.resListView, () -> pullDown(a.resListView));
		// After a pull-down the list holds exactly one page of 10 rows.
		assertEquals(10, names(a.resListView).size());
		Parties.loadMore(a.resListView);
		// loadMore appends the next page, so the count grows past 10 instead of being replaced.
		assertTrue(host.waitFor(() -> names(a.resListView).size() > 10));
		// Row 3 starts RestInfo with rest_id "3" and passes the fix latitude on as locallat
		// "39.118".
		tap(a.resListView, 3);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("rest_id"));
		assertEquals("39.118", next.getStringExtra("locallat"));
	}

	@Test
	public void districtThenSubAreaFilters() {
		AroundResActivity a = open();
		// The area list fills asynchronously after the button is pressed, hence the wait on its
		// adapter.
		a.restButton.performClick();
		assertTrue(host.waitFor(() -> a.areaListView.getAdapter() != null));
		assertEquals(Arrays.asList("全部商圈", "朝阳区", "海淀区"), texts(a.areaListView));
		// Position 2 is the third district; choosing it loads that district's sub-areas into a
		// second list.
		tap(a.areaListView, 2);
		assertTrue(host.waitFor(() -> a.subAreaListView.getAdapter() != null));
		assertEquals(Arrays.asList("全部", "中关村", "五道口"), texts(a.subAreaListView));
		// Choosing a sub-area reloads the restaurants and sets the button caption to the
		// sub-area's name.
		reload(host, a.resListView, () -> tap(a.subAreaListView, 2));
		assertEquals("五道口", a.restButton.getText().toString());
		List<String> names = names(a.resListView);
		assertEquals(10, names.size());
		// Every one of the 10 rows must carry the sub-area's name prefix; the restaurant name is
		// passed as the assertion message, so a failure shows which row broke the rule.
		for (String name : names) assertTrue(name, name.startsWith("五道口小馆"));
	}

	@Test
	public void priceThenDistanceFilterTogether() {
		AroundResActivity a = open();
		// Option 1 of the price popup is the lowest price band, and its label replaces the button
		// caption.
		pick(a.priceButton, 1, a);
		assertEquals("30元以下", a.priceButton.getText().toString());
		assertEquals("五道口小馆0", names(a.resListView).get(0));
		assertTrue(!names(a.resListView).contains("望京家常菜馆"));
		// The distance pick keeps the price shown on the price button: nothing under 30 within 2 km.
		pick(a.distanceButton, 3, a);
		// The combined filters match nothing, so the list is empty and a no-results toast is
		// shown.
		assertEquals(0, names(a.resListView).size());
		assertEquals("没有找到餐厅", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sortButtonSortsCheapestFirst() {
		AroundResActivity a = open();
		// Option 1 of the sort popup orders by lowest price, so the two cheapest rows come first.
		pick(a.sortButton, 1, a);
		assertEquals("价格最低", a.sortButton.getText().toString());
		assertEquals(Arrays.asList("五道口小馆0", "五道口小馆1"), names(a.resListView).subList(0, 2));
	}

	@Test
	public void rowOrderButtonOpensMenu() {
		AroundResActivity a = open();
		// Each row has its own order button; pressing the one in row 1 starts Menutip with that
		// row's restaurant name.
		rows(a.resListView).get(1).findViewById(R.id.start_tiem_order).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Menutip.class.getName(), next.getComponent().getClassName());
		assertEquals("三里屯火锅", next.getStringExtra("restname"));
	}

	@Test
	public void backKeyShowsHomeTab() {
		AroundResActivity a = open();
		// The back key does not finish the screen; instead the outer tab host switches to tab 0.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(!a.isFinishing());
	}

	@Test
	public void offlineAtFixToastsAndLoadsNothing() {
		// The network goes offline before the screen opens, so its first load fails.
		AppHost.offline();
		AroundActivityTest.fix(39.1180, 116.8200);
		AroundActivityTest.login();
		main = (TabActivity) host.open(new Intent(app, TabMainActivity.class), null);
		AroundResActivity a = (AroundResActivity) host.switchTab((TabActivity) host.switchTab(main, 2), 1);
		// There is no condition to wait on here, so the looper runs a fixed 500 ms before the
		// no-network toast is checked and the adapter is found still null.
		host.run(500);
		assertEquals("请检查并连接网络!", ShadowToast.getTextOfLatestToast());
		assertNull(a.resListView.getAdapter());
	}
}
