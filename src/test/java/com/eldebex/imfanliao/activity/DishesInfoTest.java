/*
 * Test of DishesInfo, which shows the dishes and totals of one order. It creates two dishes of one
 * restaurant, an order and its dishes_order row in the server store, and opens the screen as an
 * order row would. It waits on the screen's loaded flag before reading the four total views and
 * the two list rows.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DishesInfoTest {

	private final AppHost host = new AppHost();
	private final Store store = host.server().store();

	@Test
	public void showsOrderedDishesAndTotals() {
		String user = OrderTestData.login();
		Map<String, String> noodles = DishDetailsTest.dish(store, "dish_name", "炸酱面", "dish_price", "15.0", "discount_price", "13.0");
		String res = noodles.get("res_id");
		// Passing res_id puts the rice into the noodles' restaurant instead of a new one.
		Map<String, String> rice = DishDetailsTest.dish(store, "res_id", res, "dish_name", "米饭", "dish_price", "2.0", "discount_price", "2.0");
		String order = store.insert("order", Store.row("user_id", user, "res_id", res, "order_type", "1")).get("id");
		// The dishes field pairs each dish id with a count: noodles 2, rice 3.
		store.insert("dishes_order", Store.row("order_id", order, "res_id", res, "dishes", noodles.get("id") + ",2;" + rice.get("id") + ",3",
				"total_price", "36.0", "discount_price", "30.6", "final_price", "30.6", "pre_pay", "10.0", "order_type", "1"));
		// as an order row's 查看 starts it
		DishesInfo screen = (DishesInfo) host.open(new Intent(RuntimeEnvironment.getApplication(), DishesInfo.class).putExtra("order_id", order)
				.putExtra("rest_id", res), null);
		assertTrue(host.waitFor(() -> screen.loaded));
		String[] totals = new String[4];
		int[] ids = { R.id.total_price, R.id.discount_price, R.id.final_prcie, R.id.pre_pay };
		for (int i = 0; i < 4; i++) totals[i] = ((TextView) screen.findViewById(ids[i])).getText().toString();
		// The totals are shown as stored: total 15.0×2 + 2.0×3 = 36.0 matches, while the discount
		// of 30.6 is taken from the row, not computed from the dish prices.
		assertEquals(Arrays.asList("36.0", "30.6", "30.6", "10.0"), Arrays.asList(totals));
		ListView list = (ListView) screen.findViewById(R.id.dishinfo_dish);
		assertEquals(2, list.getAdapter().getCount());
		// A row shows the name, the unit price, the minus and plus controls around the count, and
		// the subtotal: 15.0 × 2 = 30.0 here, and 2.0 × 3 = 6.0 for the rice.
		assertEquals(Arrays.asList("炸酱面", "15.0", "-", "2", "+", "30.0"), AppHost.texts(list.getAdapter().getView(0, null, list)));
		assertEquals(Arrays.asList("米饭", "2.0", "-", "3", "+", "6.0"), AppHost.texts(list.getAdapter().getView(1, null, list)));
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
