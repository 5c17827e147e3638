/*
 * Robolectric test for the restaurant-side order list. Twelve orders for restaurant 2 cycle
 * through statuses 0, 1 and 2, and one order at restaurant 1 must never appear. The ids the
 * adapter shows are compared with the store's ids for restaurant 2, newest first. The test also
 * covers a first page of 10, load more, pull-down refresh, the status filter popup, and row taps
 * that pick the next screen by status.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Details;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderServerActivityTest {

	/** The ids of restaurant 2's orders in the stand-in, newest first, of status type ("" all). */
	private static List<String> stored(String type) {
		// Prepending each match reverses the store's row order, which gives newest first. An empty
		// type matches every status.
		List<String> ids = new ArrayList<String>();
		for (Map<String, String> o : Parties.store().where("order", "res_id", "2"))
			if (type.isEmpty() || type.equals(o.get("order_type"))) ids.add(0, o.get("id"));
		return ids;
	}

	private static List<String> shown(OrderServerActivity a) {
		List<String> ids = new ArrayList<String>();
		// Each Details item's title holds the order id, so the result is directly comparable with
		// stored.
		for (int i = 0; i < a.orderAdapter.getCount(); i++) ids.add(((Details) a.orderAdapter.getItem(i)).getTitle());
		return ids;
	}

	@Test
	public void listsTheRestaurantsOrdersAndFiltersThem() {
		AppHost host = new AppHost();
		// i % 3 gives statuses 0, 1 and 2 four times each.
		for (int i = 0; i < 12; i++) OrderTestData.order(OrderTestData.login(), "2", String.valueOf(i % 3), "0");
		// This order belongs to restaurant 1, so it tests that the list filters by restaurant.
		OrderTestData.order(OrderTestData.login(), "1", "1", "0");
		OrderServerActivity a = (OrderServerActivity) host.open(new Intent(OrderTestData.app(), OrderServerActivity.class), null);
		assertTrue(host.until(() -> a.orderAdapter != null));
		List<String> all = stored("");
		// The first page holds exactly 10 orders.
		assertEquals(all.subList(0, 10), shown(a));
		// the first row, before the filter was ever opened: a paid (2) or unordered (0) order opens its own list
		a.listView.performItemClick(a.listView.getChildAt(1), 1, 0);
		Intent first = OrderTestData.started(a);
		assertEquals(Arrays.asList(OrderServerActivity.class.getName(), all.get(0)), Arrays.asList(first.getComponent().getClassName(),
				first.getStringExtra("order_id")));
		// min caps the expectation when restaurant 2 has fewer than 20 stored orders.
		Parties.loadMore(a.listView);
		host.run(2100);
		assertTrue(host.waitFor(() -> shown(a).size() == Math.min(20, all.size())));
		assertEquals(all.subList(0, Math.min(20, all.size())), shown(a));
		// Keeping the old adapter shows that the pull-down rebuilt the list rather than appending
		// to it.
		Object before = a.orderAdapter;
		Parties.pullDown(a.listView);
		host.run(1600);
		assertTrue(a.orderAdapter != before);
		assertEquals(all.subList(0, Math.min(20, all.size())), shown(a));

		// 未支付订单 = status 1
		a.findViewById(R.id.selestitem).performClick();
		// Popup entry 2 is the unpaid filter, which the next assertions tie to status "1".
		a.popupListView.performItemClick(a.popupListView.getAdapter().getView(2, null, a.popupListView), 2, 2);
		// Waiting for both a new adapter and a closed loading dialog ensures the filtered page has
		// arrived.
		assertTrue(host.until(() -> a.orderAdapter != before && !a.loadingDialog.isShowing()));
		assertEquals("未支付订单", AppHost.text(a, R.id.selestitem));
		List<String> ordered = stored("1");
		assertEquals(ordered.subList(0, Math.min(10, ordered.size())), shown(a));

		// the second row, below the list's header: an unpaid order opens its dishes
		a.listView.performItemClick(a.listView.getChildAt(2), 2, 0);
		Intent opened = OrderTestData.started(a);
		// List position 2 maps to the second filtered order, ordered.get(1).
		assertEquals(Arrays.asList(DishesInfo.class.getName(), ordered.get(1)), Arrays.asList(opened.getComponent().getClassName(),
				opened.getStringExtra("order_id")));
	}
}
