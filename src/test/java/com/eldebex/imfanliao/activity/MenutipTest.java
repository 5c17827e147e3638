/*
 * Checks the menu screen where dishes are picked for an order. It covers browsing by type, paging
 * and refresh, picking counts, showing only the picked dishes, and handing the picks on. open
 * waits for the loading dialog to close, after which the first page is in dishAdapter. names reads
 * titles from that adapter, and tapType clicks a type row and then runs 100 ms. The Modify and
 * selectedlist extras change where done leads and what starts out picked.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MenutipTest {

	/** Opens the menu as the order list's 点菜 button does, and waits for the first dishes. */
	private static Menutip open(AppHost host, Intent intent) {
		Menutip m = (Menutip) host.open(intent, null);
		// The loading dialog stays up until the first dishes arrive, so its closing is what lets
		// the callers read dishAdapter.
		assertTrue(host.until(() -> !m.loadingDialog.isShowing()));
		return m;
	}

	private static Intent menu(String res) {
		return new Intent(OrderTestData.app(), Menutip.class).putExtra("order_id", "5").putExtra("rest_id", res);
	}

	private static List<String> names(Menutip m) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < m.dishAdapter.getCount(); i++) names.add(((BooK) m.dishAdapter.getItem(i)).getTitle());
		return names;
	}

	private static void tapType(AppHost host, Menutip m, int position) {
		// Passes the position as both the position and the id; getChildAt only reaches rows the
		// list has laid out.
		m.smallTypeListView.performItemClick(m.smallTypeListView.getChildAt(position), position, position);
		host.run(100);
	}

	@Test
	public void browsesTheMenuByType() {
		AppHost host = new AppHost();
		Menutip m = open(host, menu("1"));
		// The first type entry stands for all dishes, followed by restaurant 1's two types.
		assertEquals(Arrays.asList("全部", "热菜", "主食"), m.typeNames);
		assertEquals(Arrays.asList("宫保鸡丁", "水煮鱼", "米饭", "炸酱面"), names(m));
		View row = m.dishAdapter.getView(1, null, m.dishListView);
		// Row 1 shows the list price 58.0 next to the discount price 52.0.
		assertEquals(Arrays.asList("水煮鱼", "58.0", "52.0"), Arrays.asList(AppHost.text(row, R.id.menu_item_dishname),
				AppHost.text(row, R.id.menu_item_dishprice), AppHost.text(row, R.id.menu_item_dishdiscount)));
		// Position 2 is the second real type, after the entry for all dishes and the first type.
		tapType(host, m, 2);
		assertTrue(host.until(() -> names(m).equals(Arrays.asList("米饭", "炸酱面"))));
		// a refresh of the type shows it anew and leaves the list of all dishes as it was
		Parties.pullDown(m.dishListView);
		host.run(300);
		assertTrue(host.until(() -> names(m).equals(Arrays.asList("米饭", "炸酱面"))));
		tapType(host, m, 0);
		assertEquals(Arrays.asList("宫保鸡丁", "水煮鱼", "米饭", "炸酱面"), names(m));
	}

	@Test
	public void pagesOnAndRefreshesTheShownList() {
		AppHost host = new AppHost();
		Store s = Parties.store();
		String res = s.insert("restaurant", Store.row("res_name", "百菜馆")).get("id");
		List<Map<String, String>> made = new ArrayList<Map<String, String>>();
		// Fourteen dishes of one type make a page of 12 and a second page of 2.
		for (int i = 1; i <= 14; i++)
			made.add(s.insert("dish", Store.row("res_id", res, "dish_name", "菜" + i, "dish_price", "10.0", "discount_price", "9.0",
					"dish_btype", "热菜", "dish_icon", "")));
		Menutip m = open(host, menu(res));
		assertEquals(12, m.dishAdapter.getCount());
		Parties.loadMore(m.dishListView);
		assertTrue(host.until(() -> m.dishAdapter.getCount() == 14));
		// the kitchen renames a dish; a refresh shows the first page anew, and paging goes on from it
		made.get(0).put("dish_name", "招牌菜");
		// The name was changed on the map that insert returned, and this refresh showing it relies
		// on that map being the stored row.
		Parties.pullDown(m.dishListView);
		assertTrue(host.until(() -> names(m).size() == 12 && names(m).get(0).equals("招牌菜")));
		Parties.loadMore(m.dishListView);
		assertTrue(host.until(() -> m.dishAdapter.getCount() == 14));
		// Paging after the refresh goes on from the first page, so the 14th dish comes last and
		// the count is again 14.
		assertEquals("菜14", names(m).get(13));
	}

	@Test
	public void picksATypeOfALongTypeList() {
		AppHost host = new AppHost();
		Store s = Parties.store();
		String res = s.insert("restaurant", Store.row("res_name", "多类馆")).get("id");
		// 25 types plus the entry for all dishes make 26 rows, more than the type list lays out at
		// once.
		for (int i = 1; i <= 25; i++)
			s.insert("dish", Store.row("res_id", res, "dish_name", "菜" + i, "dish_price", "10.0", "discount_price", "9.0",
					"dish_btype", "类" + i, "dish_icon", ""));
		Menutip m = open(host, menu(res));
		host.run(100);
		// the type list shows only some of its rows; tapping one of them shows that type's dishes
		assertTrue(m.smallTypeListView.getChildCount() < m.typeNames.size());
		// Position 0 is the entry for all dishes and position 1 is 类1, so position 2 picks 类2,
		// whose only dish is 菜2.
		tapType(host, m, 2);
		assertTrue(host.until(() -> names(m).equals(Arrays.asList("菜2"))));
	}

	@Test
	public void choosesDishesAndShowsOnlyTheChosen() {
		AppHost host = new AppHost();
		Menutip m = open(host, menu("1"));
		m.findViewById(R.id.select_nums).performClick();
		// With nothing picked, the count button only shows a toast.
		assertEquals("您还未选!", ShadowToast.getTextOfLatestToast());
		View first = m.dishAdapter.getView(0, null, m.dishListView);
		// Three clicks on OneDish and one on MoreDish leave the count at 2, so OneDish adds one
		// and MoreDish takes one away.
		first.findViewById(R.id.OneDish).performClick();
		first.findViewById(R.id.OneDish).performClick();
		first.findViewById(R.id.OneDish).performClick();
		first.findViewById(R.id.MoreDish).performClick();
		m.dishAdapter.getView(2, null, m.dishListView).findViewById(R.id.OneDish).performClick();
		// plus and minus on a cleared quantity leave it empty
		View second = m.dishAdapter.getView(1, null, m.dishListView);
		((EditText) second.findViewById(R.id.dishnum)).setText("");
		second.findViewById(R.id.OneDish).performClick();
		second.findViewById(R.id.MoreDish).performClick();
		assertEquals("", AppHost.text(second, R.id.dishnum));
		// The counter adds up units, not dishes: 2 of the first plus 1 of the third gives (3), and
		// the cleared row adds nothing.
		assertEquals("(3)", AppHost.text(m, R.id.select_nums));
		assertEquals("2", AppHost.text(first, R.id.dishnum));
		m.findViewById(R.id.text_select_nums).performClick();
		// Showing only the picked dishes keeps each one's picked count.
		assertEquals(Arrays.asList("宫保鸡丁", "米饭"), names(m));
		assertEquals(2, ((BooK) m.dishAdapter.getItem(0)).getStock());
	}

	@Test
	public void doneOpensTheChosenDishesForTheOrder() {
		AppHost host = new AppHost();
		Menutip m = open(host, menu("1").putExtra("restname", "望京家常菜馆"));
		// Done with no picks only shows the toast and opens nothing.
		m.findViewById(R.id.donedish).performClick();
		assertEquals("您还未选!", ShadowToast.getTextOfLatestToast());
		m.dishAdapter.getView(1, null, m.dishListView).findViewById(R.id.OneDish).performClick();
		m.findViewById(R.id.donedish).performClick();
		Intent next = OrderTestData.started(m);
		assertEquals(Menuiden.class.getName(), next.getComponent().getClassName());
		assertEquals(Arrays.asList("1", "5", "望京家常菜馆"), Arrays.asList(next.getStringExtra("rest_id"), next.getStringExtra("order_id"),
				next.getStringExtra("restname")));
		ArrayList<BooK> chosen = next.getParcelableArrayListExtra("selectedlist");
		assertEquals(Arrays.asList("水煮鱼", "1"), Arrays.asList(chosen.get(0).getTitle(), String.valueOf(chosen.get(0).getStock())));
		// The menu stays open after handing the picks to the review screen.
		assertTrue(!m.isFinishing());

		// changing the dishes of an order goes back to its dishes screen
		Menutip mod = open(host, menu("1").putExtra("Modify", "1"));
		mod.dishAdapter.getView(0, null, mod.dishListView).findViewById(R.id.OneDish).performClick();
		mod.findViewById(R.id.donedish).performClick();
		next = OrderTestData.started(mod);
		assertEquals(MenuidenMod.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("Modify"));
	}

	@Test
	public void startsWithTheDishesChosenBefore() {
		AppHost host = new AppHost();
		ArrayList<BooK> chosen = new ArrayList<BooK>(Arrays.asList(OrderTestData.dish(2, "水煮鱼", 58.0, 52.0, 2),
				OrderTestData.dish(4, "炸酱面", 15.0, 13.0, 1)));
		// the intent the dishes screen's 修改 button builds
		Menutip m = open(host, menu("1").putParcelableArrayListExtra("selectedlist", chosen));
		// The counter starts from the given counts, 2 + 1 = 3.
		assertEquals("(3)", AppHost.text(m, R.id.select_nums));
		assertEquals("2", AppHost.text(m.dishAdapter.getView(1, null, m.dishListView), R.id.dishnum));
		m.dishAdapter.getView(3, null, m.dishListView).findViewById(R.id.OneDish).performClick();
		assertEquals("(4)", AppHost.text(m, R.id.select_nums));
		// Picking one more of a dish that is already in the list raises the counter to (4) but
		// keeps two entries, so a repeat pick updates the existing entry.
		assertEquals(2, m.selectedList.size());
	}
}
