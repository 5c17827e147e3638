/*
 * Tests the dish picker for one restaurant. It loads the menu twelve rows at a time, and a name
 * search replaces the list and pages the same way. Tapping a dish returns its name with result
 * code 1, and with no dishes the picker offers to add one. dish inserts menu rows straight into
 * the stub store; open logs in and starts the picker with res_id.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.eldebex.imfanliao.bean.BooK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareFoodSearchActivityTest {
	private final AppHost h = new AppHost();

	private static void dish(Map<String, String> res, String name, String detail) {
		store().insert("dish", Store.row("res_id", res.get("id"), "dish_name", name, "dish_price", "20.0", "discount_price", "18.0",
				"dish_btype", "热菜", "detail_drpt", detail, "dish_icon", "", "score", "4.0"));
	}

	/** As the share form's dish button opens it, for the chosen restaurant. */
	private ShareFoodSearchActivity open(Map<String, String> res) {
		login(user("小王", "1"), "39.116", "116.816");
		return (ShareFoodSearchActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), ShareFoodSearchActivity.class)
				.putExtra("res_id", res.get("id")), null);
	}

	private static String name(ShareFoodSearchActivity f, int i) {
		return ((BooK) f.foodItems.get(i)).getTitle();
	}

	@Test
	public void listsTheMenuPageByPageAndReturnsADish() {
		Map<String, String> res = restaurant("菜单馆");
		// A 30-character detail is shown as its first 25 characters plus "..".
		dish(res, "招牌菜", "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
		// Thirteen dishes in all: the first page shows twelve and loadMore adds the thirteenth.
		for (int i = 2; i <= 13; i++) dish(res, "菜" + i, "家常");
		ShareFoodSearchActivity f = open(res);
		assertTrue(h.waitFor(() -> f.foodItems != null && f.foodItems.size() == 12));
		assertEquals(java.util.Arrays.asList("招牌菜", "一二三四五六七八九十一二三四五六七八九十一二三四五.."),
				AppHost.texts(f.adapter.getView(0, null, f.listView)));
		loadMore(f.listView);
		assertTrue(h.waitFor(() -> f.foodItems.size() == 13));
		assertEquals("菜13", name(f, 12));
		// Tapping a row finishes the picker with result code 1 and the dish name in can_name.
		f.adapter.getView(12, null, f.listView).performClick();
		assertTrue(f.isFinishing());
		assertEquals(1, shadowOf(f).getResultCode());
		assertEquals("菜13", shadowOf(f).getResultIntent().getStringExtra("can_name"));
	}

	@Test
	public void searchesByNameAndLoadsMoreOfTheSearch() {
		Map<String, String> res = restaurant("鱼馆");
		// 22 fish and 10 meat dishes give 32 rows, of which two pages show 24.
		for (int i = 1; i <= 22; i++) dish(res, "鱼" + i, "鲜");
		for (int i = 1; i <= 10; i++) dish(res, "肉" + i, "香");
		ShareFoodSearchActivity f = open(res);
		assertTrue(h.waitFor(() -> f.foodItems != null && f.foodItems.size() == 12));
		loadMore(f.listView);
		assertTrue(h.waitFor(() -> f.foodItems.size() == 24));
		((EditText) f.findViewById(R.id.editText1)).setText("鱼");
		f.findViewById(R.id.bt_SearchMenu).performClick();
		// A search restarts the list at 鱼1 with 20 rows, and one more page brings all 22 matches.
		assertTrue(h.waitFor(() -> f.foodItems.size() == 20 && name(f, 0).equals("鱼1")));
		loadMore(f.listView);
		assertTrue(h.waitFor(() -> f.foodItems.size() == 22));
		assertEquals("鱼22", name(f, 21));
	}

	@Test
	public void saysWhenThereIsNoDishAndAddsOne() {
		ShareFoodSearchActivity f = open(restaurant("空馆"));
		// An empty menu shows a toast; button1 then starts AddFoodActivity for the same
		// restaurant.
		assertTrue(h.toast("没有菜品"));
		f.findViewById(R.id.button1).performClick();
		Intent add = shadowOf(f).getNextStartedActivity();
		assertEquals(AddFoodActivity.class.getName(), add.getComponent().getClassName());
		assertEquals(f.resId, add.getStringExtra("res_id"));
		// A result from AddFoodActivity is passed straight back with can_type "0" and closes the
		// picker.
		shadowOf(f).receiveResult(add, 1, new Intent().putExtra("can_name", "新菜"));
		assertTrue(f.isFinishing());
		assertEquals("新菜", shadowOf(f).getResultIntent().getStringExtra("can_name"));
		assertEquals("0", shadowOf(f).getResultIntent().getStringExtra("can_type"));
	}
}
