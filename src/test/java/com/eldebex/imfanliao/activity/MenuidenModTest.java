/*
 * Checks the screen that shows an already-sent order's dishes and lets them be changed. ordered
 * seeds an order and its dishes_order row, whose dishes field lists id,count pairs joined by
 * semicolons: 1,2;3,1 means two of dish 1 and one of dish 3. open starts the screen with the order
 * and restaurant ids and waits for the list to fill. The screen keeps the dishes in an XML file
 * named after the order id and deletes that file once a change is saved.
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
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MenuidenModTest {

	/** An order of user at restaurant 1 whose dishes (two 宫保鸡丁, a rice) were sent. */
	private static Map<String, String> ordered(String user) {
		Map<String, String> o = OrderTestData.order(user, "1", "1", "0");
		// The seeded prices match what the screen shows for these dishes at restaurant 1: 28.0 × 2
		// + 2.0 = 58.0 in full, 85% of it 49.3, and total_price 58.0 + 49.3 = 107.3.
		Parties.store().insert("dishes_order", Store.row("order_id", o.get("id"), "res_id", "1", "dishes", "1,2;3,1", "total_price",
				"107.3", "discount_price", "49.3", "final_price", "58.0", "pre_pay", "0.0", "order_type", "1", "check_type", "0"));
		return o;
	}

	/** Opens the order's dishes as the order list's 菜单 button does, and waits for them. */
	private static MenuidenMod open(AppHost host, Map<String, String> o) {
		MenuidenMod m = (MenuidenMod) host.open(new Intent(OrderTestData.app(), MenuidenMod.class).putExtra("order_id", o.get("id"))
				.putExtra("rest_id", o.get("res_id")), null);
		ListView list = (ListView) m.findViewById(R.id.lfin_menu);
		// until polls until the list has at least one row, since the dishes are fetched after the
		// screen opens.
		assertTrue(host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
		return m;
	}

	@Test
	public void showsTheOrdersDishesAndKeepsThemInTheAppsFiles() throws Exception {
		AppHost host = new AppHost();
		Map<String, String> o = ordered(OrderTestData.login());
		MenuidenMod m = open(host, o);
		assertEquals(Arrays.asList("宫保鸡丁", "2", "米饭", "1"), Arrays.asList(AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_name),
				AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_num), AppHost.text(OrderTestData.row(m, 1), R.id.finaldish_name),
				AppHost.text(OrderTestData.row(m, 1), R.id.finaldish_num)));
		// The three totals are the full price, the discounted price and their difference: 58.0 −
		// 49.3 = 8.7.
		assertEquals(Arrays.asList("58.0", "49.3", "8.7"), OrderTestData.totals(m));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// Both dishes were written to the order's file as soon as they loaded.
		assertEquals(2, new LocalXmlStore(m).loadDishes(o.get("id")).size());
	}

	@Test
	public void aMemberKeepsTheMemberPricesWhenTheDishesComeFromTheFile() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		Parties.store().insert("res_vip", Store.row("user_id", user, "res_id", "1", "status", "0"));
		Map<String, String> o = ordered(user);
		// With a res_vip row the member prices replace the 85% rate: 25.0 × 2 + 2.0 = 52.0,
		// leaving a difference of 6.0.
		assertEquals(Arrays.asList("58.0", "52.0", "6.0"), OrderTestData.totals(open(host, o)));
		// the second time the dishes are read from the app's file
		assertTrue(new File(OrderTestData.app().getFilesDir(), o.get("id") + ".xml").exists());
		assertEquals(Arrays.asList("58.0", "52.0", "6.0"), OrderTestData.totals(open(host, o)));
	}

	@Test
	public void changesCountsAndSavesThemToTheOrder() throws Exception {
		AppHost host = new AppHost();
		Map<String, String> o = ordered(OrderTestData.login());
		MenuidenMod m = open(host, o);
		OrderTestData.row(m, 0).findViewById(R.id.finaldish_dish_add).performClick();
		assertEquals("3", AppHost.text(OrderTestData.row(m, 0), R.id.finaldish_num));
		// A count change is written to the file at once, before the finish button sends anything.
		assertEquals(3, ((BooK) new LocalXmlStore(m).loadDishes(o.get("id")).get(0)).getStock());
		m.findViewById(R.id.btn_fin).performClick();
		assertTrue(host.until(() -> m.isFinishing()));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderActivity.class.getName(), OrderTestData.started(m).getComponent().getClassName());
		// The save sends the new counts in the same id,count form: dish 1 is now 3 and dish 3 is
		// still 1.
		assertEquals("1,3;3,1", Parties.store().first("dishes_order", "order_id", o.get("id")).get("dishes"));
		// The order's file is removed once the change is saved.
		assertFalse(new File(m.getFilesDir(), o.get("id") + ".xml").exists());
	}

	@Test
	public void repicksTheDishesInTheMenuAndSavesThePicked() {
		AppHost host = new AppHost();
		Map<String, String> o = ordered(OrderTestData.login());
		MenuidenMod m = open(host, o);
		m.findViewById(R.id.btn_mod).performClick();
		// The modify button closes this screen and opens the menu in modify mode, passing the
		// dishes_order row's id as dish_id.
		assertTrue(m.isFinishing());
		Intent menu = OrderTestData.started(m);
		Map<String, String> sent = Parties.store().first("dishes_order", "order_id", o.get("id"));
		assertEquals(Arrays.asList(Menutip.class.getName(), "1", o.get("id"), sent.get("id"), "1"), Arrays.asList(
				menu.getComponent().getClassName(), menu.getStringExtra("rest_id"), menu.getStringExtra("order_id"), menu.getStringExtra("dish_id"),
				menu.getStringExtra("Modify")));
		// the menu hands back the newly picked dishes
		ArrayList<BooK> picked = new ArrayList<BooK>(Arrays.asList(OrderTestData.dish(2, "水煮鱼", 58.0, 52.0, 1)));
		// This is the intent the menu builds in modify mode, with the newly picked dishes in
		// selectedlist.
		MenuidenMod again = (MenuidenMod) host.open(new Intent(OrderTestData.app(), MenuidenMod.class).putExtra("Modify", "1")
				.putParcelableArrayListExtra("selectedlist", picked).putExtra("rest_id", "1").putExtra("order_id", o.get("id")), null);
		// restaurant 1 takes 85% of the whole order
		assertTrue(host.until(() -> Arrays.asList("58.0", "49.3", "8.7").equals(OrderTestData.totals(again))));
		again.findViewById(R.id.btn_fin).performClick();
		assertTrue(host.until(() -> again.isFinishing()));
		// sent was read before this save, so these asserts rely on the map from first reflecting
		// the later save: one dish at 58.0, 85% of it 49.3, and 107.3 as their sum.
		assertEquals(Arrays.asList("2,1", "107.3", "49.3", "58.0"), Arrays.asList(sent.get("dishes"), sent.get("total_price"),
				sent.get("discount_price"), sent.get("final_price")));
	}

	@Test
	public void showsAFailedSave() {
		AppHost host = new AppHost();
		Map<String, String> o = ordered(OrderTestData.login());
		MenuidenMod m = open(host, o);
		// the restaurant has meanwhile dropped the order's dishes
		Parties.store().delete("dishes_order", Parties.store().first("dishes_order", "order_id", o.get("id")));
		// With no dishes_order row left to update, the save reports failure and the screen stays
		// open.
		m.findViewById(R.id.btn_fin).performClick();
		assertTrue(host.until(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(m.isFinishing());
	}
}
