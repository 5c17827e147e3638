/*
 * Drives AddResActivity, where a logged-in user applies for a new restaurant, through AppHost
 * against the backend's Store. freshInstall empties the city cache and both screens' static photo
 * lists, then logs in a new user through the "user" preferences, so every test starts as a first
 * run. The tests cover the opening-hours wheels, picking an area in ChooseDistrictActivity, the
 * photo grid, and submitting with and without the required fields. addPhoto is static and is
 * shared with AddFoodActivityTest.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.eldebex.imfanliao.v2.c.CityDao;
import com.eldebex.wheelselector.WheelView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AddResActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = host.server().store();
	private String user;

	/** A fresh install of a logged-in user: no cities cached, no photos kept. */
	@Before
	public void freshInstall() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Without the cache the first area pick has to fetch the cities; hasCities at the end
		// shows they were then kept.
		CityDao.clearCities(app);
		AddResActivity.photoPaths.clear();
		// Both lists are static and addPhoto works on either screen, so both are emptied.
		AddFoodActivity.photoPaths.clear();
		user = store.insert("user", Store.row("username", "j3a" + System.nanoTime())).get("id");
		// The stored userid is the new row's id; it comes back as user_id in the submitted
		// application.
		app.getSharedPreferences("user", 0).edit().putString("username", "j3a").putString("userid", user).commit();
	}

	/** AddResActivity as the place search's add button starts it, with the name field tapped. */
	private AddResActivity open() {
		AddResActivity screen = (AddResActivity) host.open(new Intent(app, AddResActivity.class), null);
		// Robolectric keeps the window's focus apart: it is handed over as the window would.
		screen.nameEdit.requestFocus();
		shadowOf(screen).setCurrentFocus(screen.nameEdit);
		return screen;
	}

	/** Taps the grid's add tile, picks the camera (0) or the album (1) and plays that app's part. */
	static void addPhoto(Activity screen, int way) {
		GridView grid = (GridView) screen.findViewById(R.id.add_grid);
		// The add tile is always the grid's last item: with no photos it sits at position 0.
		int last = grid.getAdapter().getCount() - 1;
		grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
		// The dialog offers camera and album; way 0 taps the camera, any other value the album.
		ShadowDialog.getLatestDialog().findViewById(way == 0 ? R.id.bt_camera : R.id.bt_album).performClick();
		// pickPhoto answers the request just started: the camera case writes a 1000 x 800 photo to
		// EXTRA_OUTPUT, the gallery case hands back a content URI for it.
		AppHost.pickPhoto(screen, 1000, 800);
	}

	/** Drags the wheel up a pixel at a time, slowly, until it shows item. */
	private static void turn(WheelView wheel, int item) {
		// Each move comes 1000 ms after the last and 1 pixel higher, so the drag stays slow and
		// the lift does not fling the wheel past item.
		long t = 0;
		float y = 500;
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 0, y, 0));
		// The drag stops as soon as the wheel reports item, and the up event is sent at the same
		// y.
		while (wheel.getCurrentItem() < item)
			wheel.dispatchTouchEvent(MotionEvent.obtain(0, t += 1000, MotionEvent.ACTION_MOVE, 0, --y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, t + 1000, MotionEvent.ACTION_UP, 0, y, 0));
	}

	@Test
	public void setsOpeningHours() {
		AddResActivity screen = open();
		screen.findViewById(R.id.add_layout_business_hours).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		turn((WheelView) dialog.findViewById(R.id.time_open_hour), 9);
		turn((WheelView) dialog.findViewById(R.id.time_open_minute), 30);
		turn((WheelView) dialog.findViewById(R.id.time_close_hour), 21);
		dialog.findViewById(R.id.button_sure).performClick();
		// The close minute is never turned and stays at 00, so 9, 30 and 21 read 09:30 - 21:00.
		assertEquals("09:30 - 21:00", text(screen, R.id.add_text_business_time));
		// Confirming closes the dialog.
		assertTrue(!dialog.isShowing());
		screen.findViewById(R.id.add_layout_business_hours).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel).performClick();
		// Cancelling a second dialog sets the text back to its placeholder instead of keeping
		// 09:30 - 21:00.
		assertEquals("营业时间", text(screen, R.id.add_text_business_time));
	}

	@Test
	public void picksAreaFromFetchedCities() {
		AddResActivity screen = open();
		// The first round fetches the cities with none cached; the second must show the same list
		// again.
		for (int round = 0; round < 2; round++) {
			screen.findViewById(R.id.add_layout_area).performClick();
			assertTrue(host.waitFor(() -> host.current() instanceof ChooseDistrictActivity));
			ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
			// The district picker is started with request code 2.
			assertEquals(2, request.requestCode);
			ChooseDistrictActivity picker = (ChooseDistrictActivity) host.current();
			ListView list = (ListView) picker.findViewById(R.id.district_list);
			// Row 0 means no choice, so the first city is row 1.
			assertEquals("未选择", list.getAdapter().getItem(0));
			assertEquals("北京", list.getAdapter().getItem(1));
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
			assertTrue(picker.isFinishing());
			// Robolectric does not pass a result from one activity to another, so the picker's
			// code and intent are handed back by hand.
			shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
			assertEquals("北京", text(screen, R.id.text_area));
			// Picking row 1 shows its name and sets districtId to "2".
			assertEquals("2", screen.districtId);
		}
		assertTrue(CityDao.hasCities(app));
	}

	@Test
	public void deletedPhotoIsNotSent() {
		AddResActivity screen = open();
		addPhoto(screen, 0);
		GridView grid = (GridView) screen.findViewById(R.id.add_grid);
		// One photo plus the add tile gives 2 items.
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(0, view.getIntExtra("ID", -1));
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.grid_baseracall_button).performClick();
		assertEquals(1, grid.getAdapter().getCount());
		String name = "新店" + System.nanoTime();
		screen.nameEdit.setText(name);
		((EditText) screen.findViewById(R.id.add_Edit_address)).setText("朝阳区新路5号");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.waitFor(screen::isFinishing));
		// With its only photo deleted, the application is sent with an empty share_pics.
		assertEquals("", store.first("res_apply", "res_name", name).get("share_pics"));
	}

	@Test
	public void submitsApplicationWithPhoto() {
		AddResActivity screen = open();
		addPhoto(screen, 1);
		String name = "新店" + System.nanoTime();
		screen.nameEdit.setText(name);
		((EditText) screen.findViewById(R.id.add_Edit_address)).setText("朝阳区新路6号");
		screen.findViewById(R.id.add_button_sure).performClick();
		assertTrue(host.waitFor(screen::isFinishing));
		assertEquals("添加餐馆成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> apply = store.first("res_apply", "res_name", name);
		// With no area picked, district_id is 0; user_id is the user logged in by freshInstall.
		assertEquals(user + " 朝阳区新路6号 1 1 0 39.116 116.816", apply.get("user_id") + " " + apply.get("address") + " " + apply.get("province")
				+ " " + apply.get("city") + " " + apply.get("district_id") + " " + apply.get("latitude") + " " + apply.get("longitude"));
		// share_pics holds the uploaded file's name, u<digits>_<digits>.JPEG.
		assertTrue(apply.get("share_pics").matches("u\\d+_\\d+\\.JPEG"));
		assertEquals(1, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals(name, result.getStringExtra("res_name"));
		// The result carries result code 1 and the name and res_id of the new restaurant back to
		// the caller.
		assertEquals(apply.get("res_id"), result.getStringExtra("res_id"));
		// The restaurant row made for the application uses the uploaded picture as its icon.
		assertEquals(apply.get("share_pics"), store.get("restaurant", apply.get("res_id")).get("icon"));
	}

	@Test
	public void submitNeedsNameAndAddress() {
		AddResActivity screen = open();
		screen.findViewById(R.id.add_button_sure).performClick();
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		String name = "新店" + System.nanoTime();
		screen.nameEdit.setText(name);
		screen.findViewById(R.id.add_button_sure).performClick();
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		// The app gets 300 ms to send anything, yet the application must still be absent from the
		// store.
		host.run(300);
		List<Map<String, String>> sent = store.where("res_apply", "res_name", name);
		assertTrue(sent.isEmpty());
		screen.findViewById(R.id.add_button_cancel).performClick();
		assertTrue(screen.isFinishing());
		// Cancel finishes the screen with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
