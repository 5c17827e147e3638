/*
 * Robolectric tests for editing my own profile. Each test inserts a user row, logs in as that user
 * and opens the screen. It waits until the profile, the loading dialog and the city spinner have
 * settled. The tests then fill fields, spinners and the birthday wheel, save, and read the user
 * row back from the stub server. Album slots are covered too: gallery and camera picks that go
 * through crop requests, tap to view, and long-press to delete. The last test checks the leave
 * prompt.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.wheelselector.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Created per test instance, so each test gets its own AppHost.
	 */
	private final AppHost host = new AppHost();

	@Test
	public void loadsTheWholeProfileIntoTheForm() {
		Map<String, String> u = user("");
		MyInfoActivity screen = open(u);
		assertEquals("老王", ((EditText) screen.findViewById(R.id.nick_name)).getText().toString());
		assertEquals("爱吃", ((EditText) screen.findViewById(R.id.remark)).getText().toString());
		assertEquals("1990-05-06", screen.birthdayButton.getText().toString());
		// Profession 2 selects position 2, while province 5 selects position 4, one below its
		// value. City 6 shows as 保定.
		assertEquals(2, screen.professionSpinner.getSelectedItemPosition());
		assertEquals(4, screen.provinceSpinner.getSelectedItemPosition());
		assertEquals("保定", screen.citySpinner.getSelectedItem().toString());
		assertEquals("望京", screen.hauntInput.getText().toString());
		assertFalse(screen.loadingDialog.isShowing());
		// Loading the profile also stores the nick name in the "user" preferences.
		assertEquals("老王", app.getSharedPreferences("user", 0).getString("nick_name", null));
	}

	@Test
	public void editedFieldsSpinnersAndBirthdayAreSaved() {
		Map<String, String> u = user("");
		MyInfoActivity screen = open(u);
		screen.nickNameInput.setText("小王");
		screen.companyInput.setText("饭聊公司");
		// Position 3 saves profession "3", province position 6 saves "7", and city position 2
		// saves "8".
		select(screen.professionSpinner, 3);
		select(screen.provinceSpinner, 6);
		select(screen.citySpinner, 2);
		screen.birthdayButton.performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		((WheelView) wheel.findViewById(R.id.time_birthday_year)).setCurrentItem(90);
		((WheelView) wheel.findViewById(R.id.time_birthday_month)).setCurrentItem(11);
		((WheelView) wheel.findViewById(R.id.time_birthday_day)).setCurrentItem(30);
		wheel.findViewById(R.id.button_sure).performClick();
		assertEquals("1985-12-31", screen.birthdayButton.getText().toString());
		screen.findViewById(R.id.save).performClick();
		// Saving finishes the screen at once, while the success toast and the server row arrive
		// afterwards.
		assertTrue(screen.isFinishing());
		assertTrue(host.toast("修改成功"));
		Map<String, String> row = StubServer.ensureStarted().store().get("user", u.get("id"));
		assertEquals("小王", row.get("nick_name"));
		assertEquals("饭聊公司", row.get("company"));
		assertEquals("3", row.get("profession"));
		assertEquals("1985-12-31", row.get("birthday"));
		assertEquals("7", row.get("province"));
		assertEquals("8", row.get("city"));
		assertEquals("爱吃", row.get("remark"));
	}

	@Test
	public void galleryPhotoIsAddedToTheAlbum() {
		Map<String, String> u = user("");
		MyInfoActivity screen = open(u);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.albumViews[0].performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
		AppHost.pick(screen, AppHost.photo(new File(app.getCacheDir(), "g.jpg"), 90, 90));
		// The gallery pick leads to a crop request with code 2. The camera path uses codes 1 and
		// then 3.
		assertEquals(2, AppHost.answer(screen, "com.android.camera.action.CROP", null).requestCode);
		assertTrue(host.waitFor(() -> !Store.v(StubServer.ensureStarted().store().get("user", u.get("id")), "album").isEmpty()));
		String album = StubServer.ensureStarted().store().get("user", u.get("id")).get("album");
		assertTrue(album.endsWith(".JPEG"));
		// One photo fills slot 7, and albumIds holds exactly the stored name.
		assertTrue(host.waitFor(() -> screen.albumIds.length == 1 && album.equals(screen.albumIds[0])
				&& screen.albumViews[7].getVisibility() == View.VISIBLE));
	}

	@Test
	public void cameraPhotoIsAddedAfterTheAlbumsPhotos() {
		Map<String, String> u = user("a1.JPEG");
		MyInfoActivity screen = open(u);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.albumViews[0].performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera).performClick();
		assertEquals(1, AppHost.answer(screen, MediaStore.ACTION_IMAGE_CAPTURE, null).requestCode);
		assertEquals(3, AppHost.answer(screen, "com.android.camera.action.CROP", null).requestCode);
		// The camera photo is appended after the existing a1.JPEG, and the new name starts with
		// "u".
		assertTrue(host.waitFor(() -> Store.v(StubServer.ensureStarted().store().get("user", u.get("id")), "album")
				.startsWith("a1.JPEG,u")));
		assertTrue(host.waitFor(() -> screen.albumIds.length == 2 && screen.albumViews[6].getVisibility() == View.VISIBLE));
	}

	@Test
	public void tappedPhotoOpensTheViewerOnIt() {
		MyInfoActivity screen = open(user("p1.JPEG,p2.JPEG"));
		// Slot 6 holds the second photo, so the viewer opens at index 1.
		screen.albumViews[6].performClick();
		Intent viewer = shadowOf(app).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals(1, viewer.getIntExtra("ID", -1));
		assertEquals(Arrays.asList("p1.JPEG", "p2.JPEG"), viewer.getStringArrayListExtra("imagelist"));
	}

	@Test
	public void longPressedPhotoIsDeletedAfterConfirm() {
		Map<String, String> u = user("p1.JPEG,p2.JPEG");
		MyInfoActivity screen = open(u);
		// Long-pressing slot 7 targets the first photo. The negative button is the one that
		// confirms the delete.
		screen.albumViews[7].performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(host.toast("修改成功"));
		assertEquals("p2.JPEG", StubServer.ensureStarted().store().get("user", u.get("id")).get("album"));
		assertTrue(host.waitFor(() -> Arrays.asList(screen.albumIds).equals(Arrays.asList("p2.JPEG"))));
	}

	@Test
	public void leavingAsksFirst() {
		MyInfoActivity screen = open(user(""));
		screen.findViewById(R.id.goback).performClick();
		Dialog prompt = ShadowDialog.getLatestDialog();
		// button1 dismisses the prompt and keeps the screen. button2 is the one that leaves.
		prompt.findViewById(R.id.button1).performClick();
		assertFalse(prompt.isShowing());
		assertFalse(screen.isFinishing());
		screen.findViewById(R.id.goback).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(screen.isFinishing());
	}

	private void select(Spinner s, int position) {
		s.setSelection(position);
		// Runs the looper after setSelection so the spinner's selection handling, such as
		// refilling cities, takes effect.
		host.run(100);
	}

	private Map<String, String> user(String album) {
		return StubServer.ensureStarted().store().insert("user", Store.row("username", "info" + System.nanoTime(), "nick_name", "老王",
				"sex", "1", "birthday", "1990-05-06", "remark", "爱吃", "company", "", "school", "", "profession", "2", "education", "1",
				"constellation", "3", "marital_status", "1", "monthly_income", "2", "residence", "5", "nation", "0", "province", "5",
				"city", "6", "height", "175", "weight", "60", "ordinary_residence", "望京", "album", album, "avatar", ""));
	}

	private MyInfoActivity open(Map<String, String> u) {
		// Logs in as the inserted user, so the screen loads this row.
		AppHost.login(u);
		MyInfoActivity screen = (MyInfoActivity) host.open(new Intent(app, MyInfoActivity.class), null);
		// The city spinner is filled only after the province is applied, so its count above one
		// marks the form as fully loaded.
		assertTrue(host.waitFor(() -> screen.userInfo != null && !screen.loadingDialog.isShowing()
				&& screen.citySpinner.getCount() > 1));
		// Runs pending tasks for a further 200 so the listeners set while loading have finished
		// before the test interacts.
		host.run(200);
		return screen;
	}
}
