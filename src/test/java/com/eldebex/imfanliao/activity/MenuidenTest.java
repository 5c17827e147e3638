/*
 * Checks the screen that reviews dishes just picked in the menu before they are sent with an
 * order. review builds the same intent as the menu's done button, and chosen gives the usual
 * picks. Each test reads the totals, changes counts, or presses the finish or modify button. It
 * then checks the next intent, the order's local XML file and the dishes_order row the StubServer
 * holds.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MenuidenTest {

	/** Two 宫保鸡丁 and a rice of restaurant 1 (or the given dishes), as the menu hands them on. */
	private static ArrayList<BooK> chosen() {
		// Dish 1 costs 28.0, with 25.0 as its second price used for members, and two are picked;
		// dish 3 costs 2.0 and one is picked. The full total is 28.0 × 2 + 2.0 = 58.0.
		return new ArrayList<BooK>(Arrays.asList(OrderTestData.dish(1, "宫保鸡丁", 28.0, 25.0, 2), OrderTestData.dish(3, "米饭", 2.0, 2.0, 1)));
	}

	/** The intent the menu's done button builds. */
	private static Intent review(String res, String order, ArrayList<BooK> dishes) {
		return new Intent(OrderTestData.app(), Menuiden.class).putParcelableArrayListExtra("selectedlist", dishes).putExtra("rest_id", res)
				.putExtra("order_id", order).putExtra("restname", "望京家常菜馆");
	}

	@Test
	public void showsTheDishesWithTheRestaurantsDiscountOrTheMemberPrice() throws Exception {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		String order = OrderTestData.order(user, "1", "0", "0").get("id");
		Menuiden m = (Menuiden) host.open(review("1", order, chosen()), null);
		// restaurant 1 takes 85% of the bill
		assertEquals(Arrays.asList("58.0", "49.3", "8.7"), OrderTestData.totals(m));
		// The row shows the list price, the count and the line total, 28.0 × 2 = 56.0.
		assertEquals(Arrays.asList("宫保鸡丁", "28.0", "2", "56.0"), Arrays.asList(AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_name),
				AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_price), AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_num),
				AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_littlesum)));
		List<BooK> saved = new LocalXmlStore(m).loadDishes(order);
		// The order's file keeps each dish's id, count and second price as given.
		assertEquals(Arrays.asList(1, 2, 25.0), Arrays.asList(saved.get(0).getId(), saved.get(0).getStock(), saved.get(0).getDiscount()));
		// a member pays the member prices
		Parties.store().insert("res_vip", Store.row("user_id", user, "res_id", "1", "status", "0"));
		assertEquals(Arrays.asList("58.0", "52.0", "6.0"), OrderTestData.totals((Menuiden) host.open(review("1", order, chosen()), null)));
		// restaurant 2 gives no discount
		ArrayList<BooK> hotpot = new ArrayList<BooK>(Arrays.asList(OrderTestData.dish(5, "羊肉", 48.0, 45.0, 1)));
		// With no discount, the paid price equals the full 48.0 and the difference is 0.0.
		assertEquals(Arrays.asList("48.0", "48.0", "0.0"), OrderTestData.totals((Menuiden) host.open(review("2", order, hotpot), null)));
	}

	@Test
	public void changesCountsAndGoesBackToTheMenuWhenAllAreRemoved() throws Exception {
		AppHost host = new AppHost();
		String order = OrderTestData.order(OrderTestData.login(), "1", "0", "0").get("id");
		Menuiden m = (Menuiden) host.open(review("1", order, chosen()), null);
		OrderTestData.row(m, 0).findViewById(R.id.finaldish_dish_add).performClick();
		// One more of dish 1 gives 28.0 × 3 + 2.0 = 86.0; 85% of that is 73.1, leaving a
		// difference of 12.9.
		assertEquals(Arrays.asList("86.0", "73.1", "12.9"), OrderTestData.totals(m));
		assertEquals("3", AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_num));
		assertEquals(3, ((BooK) new LocalXmlStore(m).loadDishes(order).get(0)).getStock());
		OrderTestData.row(m, 1).findViewById(R.id.finaldish_dish_minus).performClick();
		// Taking dish 3 from 1 to 0 removes its row instead of showing a zero count.
		assertEquals(1, ((ListView) m.findViewById(R.id.lfin_menu)).getAdapter().getCount());
		// Removing the 2.0 dish gives 86.0 − 2.0 = 84.0; 85% of that is 71.4, leaving a difference
		// of 12.6.
		assertEquals(Arrays.asList("84.0", "71.4", "12.6"), OrderTestData.totals(m));
		// Three minus clicks take dish 1 from 3 to 0. With no rows left, the screen finishes,
		// opens the menu and deletes the order's file.
		for (int i = 0; i < 3; i++) OrderTestData.row(m, 0).findViewById(R.id.finaldish_dish_minus).performClick();
		assertTrue(m.isFinishing());
		Intent menu = OrderTestData.started(m);
		assertEquals(Menutip.class.getName(), menu.getComponent().getClassName());
		assertEquals(Arrays.asList("1", order), Arrays.asList(menu.getStringExtra("rest_id"), menu.getStringExtra("order_id")));
		assertFalse(new File(m.getFilesDir(), order + ".xml").exists());
	}

	@Test
	public void modifyGoesBackToTheMenuWithTheDishes() {
		AppHost host = new AppHost();
		Menuiden m = (Menuiden) host.open(review("1", "5", chosen()), null);
		m.findViewById(R.id.btn_mod).performClick();
		Intent menu = OrderTestData.started(m);
		assertEquals(Menutip.class.getName(), menu.getComponent().getClassName());
		ArrayList<BooK> dishes = menu.getParcelableArrayListExtra("selectedlist");
		// The menu gets the current picks back, both dishes, with the same restaurant and order.
		assertEquals(Arrays.asList("1", "5", 2), Arrays.asList(menu.getStringExtra("rest_id"), menu.getStringExtra("order_id"), dishes.size()));
	}

	@Test
	public void submitsTheDishesToTheOrder() {
		AppHost host = new AppHost();
		Map<String, String> o = OrderTestData.order(OrderTestData.login(), "1", "0", "0");
		Menuiden m = (Menuiden) host.open(review("1", o.get("id"), chosen()), null);
		m.findViewById(R.id.btn_fin).performClick();
		assertTrue(host.until(() -> m.isFinishing()));
		assertEquals("点菜成功", ShadowToast.getTextOfLatestToast());
		Intent next = OrderTestData.started(m);
		assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
		Map<String, String> sent = Parties.store().first("dishes_order", "order_id", o.get("id"));
		// The dishes go out as id,count pairs, and total_price holds 58.0 + 49.3 = 107.3. The
		// order row read through o now has order_type 1.
		assertEquals(Arrays.asList("1,2;3,1", "107.3", "49.3", "58.0", "1"), Arrays.asList(sent.get("dishes"), sent.get("total_price"),
				sent.get("discount_price"), sent.get("final_price"), o.get("order_type")));
	}

	@Test
	public void withoutABookingGoesOnToBookATableAndShowsAFailedSubmit() {
		AppHost host = new AppHost();
		OrderTestData.login();
		// With no order id, the finish button opens the booking screen with the picks and flags it
		// with formwhereflag.
		Menuiden m = (Menuiden) host.open(review("1", null, chosen()), null);
		m.findViewById(R.id.btn_fin).performClick();
		Intent book = OrderTestData.started(m);
		assertEquals(BookDetail.class.getName(), book.getComponent().getClassName());
		assertTrue(book.getBooleanExtra("formwhereflag", false));
		assertEquals(2, book.getParcelableArrayListExtra("finaldish").size());
		assertEquals("1", book.getStringExtra("rest_id"));
		assertTrue(m.isFinishing());

		// an order the stand-in does not know
		Menuiden unknown = (Menuiden) host.open(review("1", "999999", chosen()), null);
		unknown.findViewById(R.id.btn_fin).performClick();
		// The failure toast only shows after the reply, so it is polled for, and the screen must
		// stay open afterwards.
		assertTrue(host.until(() -> "点菜失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(unknown.isFinishing());
	}
}
