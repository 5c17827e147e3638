/*
 * Tests AroundActivity, the nearby-restaurant list with five filter buttons (district/sub-area,
 * price, distance, sort and city), using a GPS fix set through Robolectric and
 * CityListActivityTest's geocoder shadow. open() sets the fix at restaurant 1, opens the screen
 * and waits for its first adapter. pick() opens a filter popup, taps a row and waits until the
 * list gets a new adapter. The static helpers read rows straight from the unwrapped adapter, so
 * header and footer views never count as rows.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.CityListActivityTest;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.listview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityListActivityTest.CityGeocoder.class)
public class AroundActivityTest {
	/**
	 * The first three names expected at the fix in open(), nearest first.
	 */
	static final List<String> NEAREST = Arrays.asList("望京家常菜馆", "三里屯火锅", "望京家常菜馆(中关村店)");
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/** Sets the device's GPS fix. */
	public static void fix(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		// The fix is timestamped with the current time.
		fix.setTime(System.currentTimeMillis());
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
	}

	/** A new user in the stand-in's store, logged in as the app's login does (prefs "user"). */
	static Map<String, String> login() {
		// The store assigns the new row's id, which the two derived fields below are built from.
		Map<String, String> u = StubServer.ensureStarted().store().insert("user", Store.row("password", "x", "nick_name", "食客",
				"bbs_nick_name", "", "sex", "1", "birthday", "", "mobile", "", "mobile_check", "0", "email", ""));
		// Example: id 42 gives username "13900000042" and jid "100042".
		u.put("username", String.format("139%08d", Integer.parseInt(u.get("id"))));
		u.put("jid", String.valueOf(100000 + Integer.parseInt(u.get("id"))));
		return AppHost.login(u);
	}

	/** Opens the screen as StartActivity's AroundClickListener does, at restaurant 1. */
	private AroundActivity open() {
		fix(39.1180, 116.8200);
		AroundActivity a = (AroundActivity) host.open(new Intent(app, AroundActivity.class).putExtra("show", 0), null);
		assertTrue(host.waitFor(() -> a.resultList.getAdapter() != null));
		return a;
	}

	/** The rows' views of a list (without its header and footer). */
	public static List<View> rows(ListView list) {
		// XListView wraps its adapter to add header and footer views; unwrapping leaves only the
		// data rows, so index 0 is the first restaurant.
		ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
				? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
		List<View> rows = new ArrayList<View>();
		// Each call builds fresh row views with no recycled view; a list with no adapter gives an
		// empty list.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) rows.add(adapter.getView(i, null, list));
		return rows;
	}

	/** The first text of each row. */
	public static List<String> texts(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (View row : rows(list)) texts.add(AppHost.texts(row).get(0));
		return texts;
	}

	/** The restaurant names that a list shows. */
	static List<String> names(XListView list) {
		List<String> names = new ArrayList<String>();
		for (View row : rows(list)) names.add(((TextView) row.findViewById(R.id.around_text_restname)).getText().toString());
		return names;
	}

	/** Taps row position of a popup's or a screen's list (positions as the list counts them). */
	static void tap(ListView list, int position) {
		// No view is passed, so the click reaches only the list's item listener.
		list.performItemClick(null, position, position);
	}

	/** Waits for a new list adapter (a reload) after action. */
	static void reload(AppHost host, ListView list, Runnable action) {
		// Reloads are detected by adapter identity, so this works only while each load sets a new
		// adapter; an action that changes no adapter makes waitFor return false and the assertion
		// fail.
		ListAdapter before = list.getAdapter();
		action.run();
		assertTrue(host.waitFor(() -> list.getAdapter() != before));
	}

	/** Picks popup row position of the filter button. */
	private void pick(View button, int position, AroundActivity a) {
		// The popup is opened and its row tapped inside the reload, so the wait covers the list
		// rebuilt by the filter.
		reload(host, a.resultList, () -> {
			button.performClick();
			tap(a.popupList, position);
		});
	}

	@Test
	public void nearbyListPagesAndOpensRestaurant() {
		AroundActivity a = open();
		assertEquals(NEAREST, names(a.resultList).subList(0, 3));
		// One page holds 10 rows.
		assertEquals(10, names(a.resultList).size());
		Parties.loadMore(a.resultList);
		assertTrue(host.waitFor(() -> names(a.resultList).size() > 10));
		// "五道口小馆9" appears only after loading more.
		assertTrue(names(a.resultList).contains("五道口小馆9"));
		reload(host, a.resultList, () -> Parties.pullDown(a.resultList));
		assertEquals(10, names(a.resultList).size());
		// A row's texts in order are name, cuisine, price, distance, address and the order button;
		// the distance is 0m because the fix sits on this restaurant.
		assertEquals(Arrays.asList("望京家常菜馆", "中餐", "￥58", "0m", "朝阳区望京街1号", "订座"), AppHost.texts(rows(a.resultList).get(0)));
		assertEquals("1.1km", AppHost.texts(rows(a.resultList).get(1)).get(3));
		// The fix is saved to preferences as text; the double 39.1180 becomes "39.118".
		assertEquals("39.118", app.getSharedPreferences("user", 0).getString("latitude", null));
		assertEquals("当前位置:北京市朝阳区望京街1号", a.locationText.getText().toString());
		tap(a.resultList, 2);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("rest_id"));
		// The fix's longitude is passed on as "locallon".
		assertEquals("116.82", next.getStringExtra("locallon"));
	}

	@Test
	public void offlineAtFixShowsNetworkDialogAndNoList() {
		AppHost.offline();
		fix(39.1180, 116.8200);
		AroundActivity a = (AroundActivity) host.open(new Intent(app, AroundActivity.class).putExtra("show", 0), null);
		host.run(500);
		// Without a network the screen shows a dialog and never sets a list adapter.
		assertEquals("请连接网络！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
		assertNull(a.resultList.getAdapter());
		// The fix is still saved to preferences while offline.
		assertEquals("116.82", app.getSharedPreferences("user", 0).getString("longitude", null));
	}

	@Test
	public void districtThenSubAreaFiltersAndPriceKeepsIt() {
		AroundActivity a = open();
		a.restButton.performClick();
		assertTrue(host.waitFor(() -> a.groupList.getAdapter() != null));
		// The area popup opens with an "all" entry followed by the districts.
		assertEquals(Arrays.asList("全部商圈", "朝阳区", "海淀区"), texts(a.groupList));
		tap(a.groupList, 1);
		assertTrue(host.waitFor(() -> a.districtList.getAdapter() != null));
		assertEquals(Arrays.asList("全部", "望京", "三里屯", "国贸"), texts(a.districtList));
		// Position 2 of 朝阳区's sub-areas is 三里屯, which narrows the list to one restaurant and
		// relabels the button.
		reload(host, a.resultList, () -> tap(a.districtList, 2));
		assertEquals(Arrays.asList("三里屯火锅"), names(a.resultList));
		assertEquals("三里屯", a.restButton.getText().toString());
		// The price pick keeps the district and sub-area (tag 2): nothing there costs 100 or more.
		pick(a.priceButton, 4, a);
		assertEquals(0, names(a.resultList).size());
		// An empty result also shows this toast.
		assertEquals("没有找到餐厅", ShadowToast.getTextOfLatestToast());
		pick(a.priceButton, 3, a);
		assertEquals(Arrays.asList("三里屯火锅"), names(a.resultList));
	}

	@Test
	public void priceFilter() {
		AroundActivity a = open();
		pick(a.priceButton, 2, a);
		// Price row 2 is labelled "30到50", and the button takes that label.
		assertEquals("30到50", a.priceButton.getText().toString());
		assertEquals(Arrays.asList("望京家常菜馆(中关村店)"), names(a.resultList).subList(0, 1));
		assertTrue(!names(a.resultList).contains("望京家常菜馆"));
	}

	@Test
	public void distanceFilter() {
		AroundActivity a = open();
		pick(a.distanceButton, 2, a);
		// Distance row 2 keeps only restaurants within 1 km; at the fix that is the 0m one.
		assertEquals("1km以内", a.distanceButton.getText().toString());
		assertEquals(Arrays.asList("望京家常菜馆"), names(a.resultList));
	}

	@Test
	public void sortByHighestPrice() {
		AroundActivity a = open();
		// Sort row 2 orders by highest price first.
		pick(a.sortButton, 2, a);
		List<String> names = names(a.resultList);
		assertTrue(names.indexOf("三里屯火锅") < names.indexOf("望京家常菜馆"));
		assertTrue(names.indexOf("望京家常菜馆") < names.indexOf("望京家常菜馆(中关村店)"));
	}

	@Test
	public void cityPickListsThatCityInTheSortShown() {
		AroundActivity a = open();
		pick(a.cityButton, 1, a);
		// City row 1 switches the search to 赤峰 and relabels the button.
		assertEquals("赤峰", a.cityButton.getText().toString());
		assertEquals(Arrays.asList("草原快餐", "赤峰小馆"), names(a.resultList));
	}

	@Test
	public void rowOrderButtonOpensLoginThenMenu() {
		AroundActivity a = open();
		// Without a signed-in user, the row's order button opens LoginActivity instead of the
		// menu.
		rows(a.resultList).get(0).findViewById(R.id.start_tiem_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		login();
		// The list is reloaded after login so its rows are rebuilt for the signed-in user.
		reload(host, a.resultList, () -> Parties.pullDown(a.resultList));
		rows(a.resultList).get(0).findViewById(R.id.start_tiem_order).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Menutip.class.getName(), next.getComponent().getClassName());
		// The menu gets restaurant 1's id and name, taken from the row that was tapped.
		assertEquals("1", next.getStringExtra("rest_id"));
		assertEquals("望京家常菜馆", next.getStringExtra("restname"));
	}
}
