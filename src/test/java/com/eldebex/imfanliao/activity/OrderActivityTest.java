/*
 * Tests the my-orders list against orders made through OrderTestData. open waits until the first
 * page's adapter exists, and ids reads each row's title, which holds the order id. filter taps the
 * status selector, picks a popup entry and waits until the row count matches and the loading
 * dialog is gone. The tests cover paging ten rows at a time, the refresh reset, the empty and
 * signed-out messages, filtering by status across refreshes, and the screens each row button and
 * tap open.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

	/** Opens my orders as the account screen does, and waits for the first page. */
	private static OrderActivity open(AppHost host) {
		OrderActivity a = (OrderActivity) host.open(new Intent(OrderTestData.app(), OrderActivity.class), null);
		// orderAdapter is set only once the first page arrives, so every test reads rows after
		// this.
		assertTrue(host.until(() -> a.orderAdapter != null));
		return a;
	}

	private static List<String> ids(OrderActivity a) {
		List<String> ids = new ArrayList<String>();
		// getTitle holds the order id, which lets these lists be compared with the ids
		// OrderTestData returns.
		for (int i = 0; i < a.orderAdapter.getCount(); i++) ids.add(((Details) a.orderAdapter.getItem(i)).getTitle());
		return ids;
	}

	/** Picks an entry of the status popup as a user taps it. */
	private static void filter(AppHost host, OrderActivity a, int position, int rows) {
		a.findViewById(R.id.selestitem).performClick();
		// The entry is clicked with a view built by the popup's own adapter at the same position.
		a.popupListView.performItemClick(a.popupListView.getAdapter().getView(position, null, a.popupListView), position, position);
		// rows is the count the chosen status should leave, for example 2 for position 1 in the
		// filter test.
		assertTrue(host.until(() -> a.orderAdapter.getCount() == rows && !a.loadingDialog.isShowing()));
	}

	@Test
	public void listsMyOrdersNewestFirstPageByPage() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		List<String> made = new ArrayList<String>();
		// Adding each new id at index 0 keeps made newest first, the order the screen shows.
		for (int i = 0; i < 12; i++) made.add(0, OrderTestData.order(user, "1", "0", "0").get("id"));
		OrderActivity a = open(host);
		// The first page holds 10 of the 12 orders.
		assertEquals(made.subList(0, 10), ids(a));
		View row = a.orderAdapter.getView(0, null, a.listView);
		// The newest row shows the restaurant name, the labelled order id, the labelled booking
		// time and 未点餐 for an order made with status 0.
		assertEquals(Arrays.asList("望京家常菜馆", "订单号:" + made.get(0), "预订时间:2099-05-06 18:30", "未点餐"), Arrays.asList(
				AppHost.text(row, R.id.order_rest_name), AppHost.text(row, R.id.order_rest_orderid),
				AppHost.text(row, R.id.order_rest_time), AppHost.text(row, R.id.order_rest_type)));
		// Loading more appends the remaining 2 rows, giving all 12.
		Parties.loadMore(a.listView);
		assertTrue(host.until(() -> a.orderAdapter.getCount() == 12));
		assertEquals(made, ids(a));
		// Pulling down reloads from the first page, so the list drops back to 10.
		Parties.pullDown(a.listView);
		assertTrue(host.until(() -> a.orderAdapter.getCount() == 10));
		assertEquals(made.subList(0, 10), ids(a));
	}

	@Test
	public void tellsWhenThereAreNoOrdersOrNoSession() {
		AppHost host = new AppHost();
		OrderTestData.login();
		open(host);
		// This login has no orders, which gives the 没有订单 toast.
		assertEquals("没有订单", ShadowToast.getTextOfLatestToast());

		// Clearing the "user" preferences ends the session before the second open.
		OrderTestData.app().getSharedPreferences("user", 0).edit().clear().commit();
		OrderActivity a = (OrderActivity) host.open(new Intent(OrderTestData.app(), OrderActivity.class), null);
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), OrderTestData.started(a).getComponent().getClassName());
	}

	@Test
	public void filtersByStatusAndKeepsTheFilterOnRefresh() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		// The second argument is the status the popup filters by: positions 1 and 5 keep the
		// orders made with "0" and "4".
		String first = OrderTestData.order(user, "1", "0", "0").get("id");
		OrderTestData.order(user, "2", "1", "0");
		String third = OrderTestData.order(user, "3", "0", "0").get("id");
		OrderTestData.order(user, "1", "4", "0");
		OrderActivity a = open(host);
		// Position 1 keeps the two status-0 orders, newest first, and changes the selector's
		// label.
		filter(host, a, 1, 2);
		assertEquals("未点餐订单", AppHost.text(a, R.id.selestitem));
		assertEquals(Arrays.asList(third, first), ids(a));
		// The adapter is kept to prove that the refresh builds a new one.
		Object shown = a.orderAdapter;
		Parties.pullDown(a.listView);
		// The new adapter still holds 2 rows, so the refresh keeps the status filter.
		assertTrue(host.until(() -> a.orderAdapter != shown && a.orderAdapter.getCount() == 2));
		filter(host, a, 5, 1);
		// The one row left by position 5 reports "4", the status it was made with, through
		// getDate.
		assertEquals("4", ((Details) a.orderAdapter.getItem(0)).getDate());
		// Position 6 shows all 4 orders, and position 3 shows none.
		filter(host, a, 6, 4);
		filter(host, a, 3, 0);
	}

	@Test
	public void rowButtonsAndTapOpenTheOrderSteps() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		Map<String, String> done = OrderTestData.order(user, "3", "2", "0");
		Map<String, String> ordered = OrderTestData.order(user, "1", "1", "0");
		Map<String, String> booked = OrderTestData.order(user, "1", "0", "0");
		OrderActivity a = open(host);
		// row -> its two buttons' labels and the screens they open
		String[][] rows = { { "修改", "BookMod", "点菜", "Menutip" }, { "修改", "BookMod", "菜单", "MenuidenMod" }, { "重订", "RestInfo", "查看", "DishesInfo" } };
		// Newest first puts the last order made, booked, at row 0 and done at row 2.
		List<Map<String, String>> orders = Arrays.asList(booked, ordered, done);
		for (int i = 0; i < rows.length; i++) {
			View row = a.orderAdapter.getView(i, null, a.listView);
			Map<String, String> o = orders.get(i);
			assertEquals(rows[i][0], AppHost.text(row, R.id.order_item_mod));
			assertEquals(rows[i][2], AppHost.text(row, R.id.order_item_cancel));
			row.findViewById(R.id.order_item_mod).performClick();
			Intent mod = OrderTestData.started(a);
			// The short class name is cut to its last part to compare with the plain names above.
			assertEquals(rows[i][1], mod.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// The two modify buttons pass the full booking to BookMod; the rebook button passes
			// the restaurant id and latitude to RestInfo.
			if (i < 2) {
				assertEquals(Arrays.asList(o.get("id"), o.get("res_id"), "王芳,女士", "13800138000", "靠窗", "3", "1", "2099-05-06 18:30:00",
						o.get("order_type")), Arrays.asList(mod.getStringExtra("orderid"), mod.getStringExtra("resid"), mod.getStringExtra("name"),
						mod.getStringExtra("phone"), mod.getStringExtra("remark"), mod.getStringExtra("personnum"), mod.getStringExtra("tabletype"),
						mod.getStringExtra("time"), mod.getStringExtra("order_type")));
			} else {
				assertEquals(Arrays.asList("3", "39.116"), Arrays.asList(mod.getStringExtra("rest_id"), mod.getStringExtra("locallat")));
			}
			row.findViewById(R.id.order_item_cancel).performClick();
			Intent next = OrderTestData.started(a);
			assertEquals(rows[i][3], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// Every second button passes the order id and the restaurant id.
			assertEquals(Arrays.asList(o.get("id"), o.get("res_id")), Arrays.asList(next.getStringExtra("order_id"), next.getStringExtra("rest_id")));
			// a tap on the row (the list counts its header first) opens the order
			a.listView.performItemClick(row, i + 1, i);
			// Every row tap opens OrderConfirm for that row's order.
			Intent tap = OrderTestData.started(a);
			assertEquals(OrderConfirm.class.getName(), tap.getComponent().getClassName());
			assertEquals(o.get("id"), tap.getStringExtra("order_id"));
		}
	}
}
