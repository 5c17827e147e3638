/*
 * Tests of DishDetails using dishes created fresh in the server store by dish() and opened by
 * open() with a dish id, a restaurant id and the current selection; DishesInfoTest reuses both
 * helpers. The tests check the dish fields, comment paging and refresh, adding the dish to the
 * selection saved as the restaurant's XML file, and the buttons that start other screens.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DishDetailsTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * The store belongs to this test's host, so rows inserted here are what the screens load.
	 */
	private final Store store = host.server().store();

	/** A fresh dish of a fresh restaurant. */
	static Map<String, String> dish(Store store, String... kv) {
		// Each call makes a new restaurant, and the System.nanoTime suffix keeps dish names
		// distinct; the description contains a bold tag that the screen shows as plain text.
		Map<String, String> d = Store.row("res_id", RestInfoTest.restaurant(store).get("id"), "dish_name", "宫保鸡丁" + System.nanoTime(),
				"dish_price", "28.0", "discount_price", "25.0", "dish_btype", "热菜", "detail_drpt", "鸡丁、<b>花生米</b>", "dish_icon", "", "score", "4.0");
		// Pairs passed in replace the defaults because putAll runs second; DishesInfoTest uses
		// this to put a second dish into the first dish's restaurant.
		d.putAll(Store.row(kv));
		// The inserted row is returned with its id, which the tests read as dish.get("id").
		return store.insert("dish", d);
	}

	/** DishDetails started, as nothing in the app starts it, with the dish and a selection. */
	static DishDetails open(AppHost host, Map<String, String> dish, BooK... selected) {
		// The varargs are copied into an ArrayList because putParcelableArrayListExtra accepts
		// only that type.
		ArrayList<BooK> list = new ArrayList<BooK>();
		for (BooK b : selected) list.add(b);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDetails.class).putExtra("dish_id", dish.get("id"))
				.putExtra("rest_id", dish.get("res_id")).putParcelableArrayListExtra("selectedlist", list);
		DishDetails screen = (DishDetails) host.open(intent, null);
		// commentAdapter is set only once comments have loaded, so the waitFor makes the screen
		// ready to inspect.
		assertTrue(host.waitFor(() -> screen.commentAdapter != null));
		return screen;
	}

	@Test
	public void showsDishAndPagesComments() {
		Map<String, String> dish = dish(store);
		// Four comments dated the 1st to the 4th give one full page of 3 plus one on the next
		// page.
		for (int i = 1; i <= 4; i++)
			store.insert("dish_comment", Store.row("dish_id", dish.get("id"), "res_id", dish.get("res_id"), "user_id", "1", "comment", "菜评" + i,
					"score", "3.0", "picture", "", "create_time", "2014-01-0" + i + " 12:00:00.0"));
		DishDetails screen = open(host, dish);
		assertEquals(dish.get("dish_name"), text(screen, R.id.dishdetail_name));
		assertEquals("￥28.0", text(screen, R.id.dishdetail_price));
		assertEquals("25.0", text(screen, R.id.dishdetail_discount));
		assertEquals("鸡丁、花生米", text(screen, R.id.dishdetail_des));
		assertEquals(4f, ((RatingBar) screen.findViewById(R.id.dishdetail_score)).getRating(), 0.01);
		ListView list = (ListView) screen.findViewById(R.id.dishcomlistview);
		// The first page holds 3 comments, newest first, so the comment dated the 4th is row 0.
		assertEquals(3, screen.commentAdapter.getCount());
		assertTrue(AppHost.texts(screen.commentAdapter.getView(0, null, list)).contains("菜评4"));
		Parties.loadMore(list);
		// Loading more appends the oldest comment as row 3.
		assertTrue(host.waitFor(() -> screen.commentAdapter.getCount() == 4));
		assertTrue(AppHost.texts(screen.commentAdapter.getView(3, null, list)).contains("菜评1"));
		// a pull-down shows the first page again
		screen.onRefresh();
		// A refresh replaces the list with the first page again, so the count drops back to 3.
		assertTrue(host.waitFor(() -> screen.commentAdapter.getCount() == 3));
	}

	@Test
	public void addsDishToSelectionOnce() throws Exception {
		// A dish with another id is already in the selection, so adding this dish makes two
		// entries.
		BooK other = new BooK();
		other.setId(999999);
		other.setTitle("米饭");
		Map<String, String> dish = dish(store);
		DishDetails screen = open(host, dish, other);
		screen.findViewById(R.id.addtoselectedlist).performClick();
		assertTrue(ShadowToast.showedToast("添加成功"));
		assertTrue(ShadowToast.showedToast("保存成功"));
		String saved = new String(Files.readAllBytes(new File(app.getFilesDir(), dish.get("res_id") + ".xml").toPath()), "UTF-8");
		assertTrue(saved.contains("米饭") && saved.contains(dish.get("dish_name")));
		// A second add of the same dish is refused with a toast, and the selection stays at 2.
		screen.findViewById(R.id.addtoselectedlist).performClick();
		assertEquals("您已选该菜品", ShadowToast.getTextOfLatestToast());
		assertEquals(2, screen.selectedList.size());
	}

	@Test
	public void opensCommentScanAndSearch() {
		Map<String, String> dish = dish(store);
		DishDetails screen = open(host, dish);
		screen.findViewById(R.id.mydishcom).performClick();
		Intent comment = shadowOf(screen).getNextStartedActivity();
		assertEquals(MyDishCom.class.getName(), comment.getComponent().getClassName());
		assertEquals(dish.get("id"), comment.getStringExtra("dish_id"));
		assertEquals(dish.get("res_id"), comment.getStringExtra("rest_id"));
		assertEquals(dish.get("dish_name"), comment.getStringExtra("dish_name"));
		int[] buttons = { R.id.btn_barcode, R.id.btn_search };
		Class<?>[] targets = { CaptureActivity.class, SearchActivity.class };
		// Both buttons finish the screen, so the second round opens a new one.
		for (int i = 0; i < 2; i++) {
			DishDetails again = i == 0 ? screen : open(host, dish);
			again.findViewById(buttons[i]).performClick();
			assertEquals(targets[i].getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
			assertTrue(again.isFinishing());
		}
		DishDetails last = open(host, dish);
		last.findViewById(R.id.btn_back).performClick();
		assertTrue(last.isFinishing());
	}
}
