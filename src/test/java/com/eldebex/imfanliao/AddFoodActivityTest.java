/*
 * Drives AddFoodActivity through AppHost against the backend's Store: each test opens the screen
 * for a newly inserted restaurant, or for an id the backend refuses, adds photos or fills the
 * fields, taps a button, waits with host.waitFor, then checks the toast, the result the screen
 * sets and the dish row stored. Names end in System.nanoTime() so store.first finds only this
 * test's row.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.eldebex.imfanliao.activity.DishDetails;
import com.eldebex.imfanliao.bean.BooK;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AddFoodActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = host.server().store();

	/** A fresh install: no photos kept. */
	@Before
	public void freshInstall() {
		// Storage is marked mounted before each test, as on a device whose shared storage is
		// present.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// photoPaths is static and outlives each screen, so photos from an earlier test would
		// otherwise change the grid counts asserted below.
		AddFoodActivity.photoPaths.clear();
	}

	/** AddFoodActivity as the dish search's add button starts it for a place, the name field tapped. */
	private AddFoodActivity open(String resId) {
		AddFoodActivity screen = (AddFoodActivity) host.open(new Intent(app, AddFoodActivity.class).putExtra("res_id", resId), null);
		screen.nameEdit.requestFocus();
		// Robolectric does not move the window focus on requestFocus, so the shadow is told the
		// name field has it.
		shadowOf(screen).setCurrentFocus(screen.nameEdit);
		return screen;
	}

	private String restaurant() {
		// Returns the id of a restaurant row whose name is unique for this run.
		return store.insert("restaurant", Store.row("res_name", "测试餐馆" + System.nanoTime())).get("id");
	}

	@Test
	public void addsViewsAndDeletesPhotos() {
		AddFoodActivity screen = open(restaurant());
		AddResActivityTest.addPhoto(screen, 0);
		GridView grid = (GridView) screen.findViewById(R.id.add_grid);
		// One photo plus the trailing add tile gives 2 grid items, and photoPaths holds that
		// photo's path.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(1, AddFoodActivity.photoPaths.size());
		// Tapping a photo tile opens PhotoActivity with the tile's index under "ID", here 0.
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(0, view.getIntExtra("ID", -1));
		// The tile's delete button drops the photo: only the add tile is left and photoPaths
		// empties.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_baseracall_button).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(0, AddFoodActivity.photoPaths.size());
	}

	@Test
	public void submitsDishWithPhotoWhichItsPageShows() {
		String res = restaurant();
		AddFoodActivity screen = open(res);
		AddResActivityTest.addPhoto(screen, 1);
		String name = "新菜" + System.nanoTime();
		screen.nameEdit.setText(name);
		screen.priceEdit.setText("30");
		screen.vipPriceEdit.setText("27");
		screen.findViewById(R.id.add_button_sure).performClick();
		// waitFor keeps running the looper and the app's threads, for up to 10 s, until the upload
		// and submit let the screen finish.
		assertTrue(host.waitFor(screen::isFinishing));
		assertEquals("添加菜品成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals(name, shadowOf(screen).getResultIntent().getStringExtra("can_name"));
		Map<String, String> dish = store.first("dish", "dish_name", name);
		// With a price of 30 and a member price of 27, the stored dish_price is 27.
		assertEquals(res + " 27", dish.get("res_id") + " " + dish.get("dish_price"));
		// dish_icon holds the uploaded file's name, u<digits>_<digits>.JPEG.
		assertTrue(dish.get("dish_icon").matches("u\\d+_\\d+\\.JPEG"));
		// the new dish's page loads the uploaded picture
		DishDetails page = (DishDetails) host.open(new Intent(app, DishDetails.class).putExtra("dish_id", dish.get("id")).putExtra("rest_id", res)
				.putParcelableArrayListExtra("selectedlist", new ArrayList<BooK>()), null);
		ImageView picture = (ImageView) page.findViewById(R.id.dishpic);
		// The dish page loads its picture in the background, so the test waits for the drawable.
		assertTrue(host.waitFor(() -> picture.getDrawable() != null));
	}

	@Test
	public void submitsWithoutPhotoAtNormalPrice() {
		String res = restaurant();
		AddFoodActivity screen = open(res);
		String name = "新菜" + System.nanoTime();
		screen.nameEdit.setText(name);
		screen.priceEdit.setText("18");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.waitFor(screen::isFinishing));
		Map<String, String> dish = store.first("dish", "dish_name", name);
		// With no member price the normal price 18 is stored, and dish_icon is empty, so the
		// joined text ends in a space.
		assertEquals("18 ", dish.get("dish_price") + " " + dish.get("dish_icon"));
	}

	@Test
	public void submitNeedsNameAndPrice() {
		AddFoodActivity screen = open(restaurant());
		screen.findViewById(R.id.add_button_sure).performClick();
		// The name is checked before the price, so an empty form reports the name first.
		assertEquals("请输入菜名", ShadowToast.getTextOfLatestToast());
		screen.nameEdit.setText("新菜");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
		// Both refusals come before any request, so no progress dialog was ever made.
		assertNull(screen.progressDialog);
		screen.findViewById(R.id.add_button_cancel).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refusedDishKeepsScreen() {
		AddFoodActivity screen = open("999999");
		screen.nameEdit.setText("新菜" + System.nanoTime());
		screen.priceEdit.setText("18");
		screen.findViewById(R.id.add_button_sure).performClick();
		// The dialog exists only once submit has started, so it is read after the tap.
		ProgressDialog dialog = screen.progressDialog;
		assertTrue(host.waitFor(() -> !dialog.isShowing()));
		// The refused dish lets the dialog close but leaves the screen open.
		assertTrue(!screen.isFinishing());
	}
}
