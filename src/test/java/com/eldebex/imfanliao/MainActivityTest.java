/*
 * Covers the photo-sharing screen. button1 opens a dialog offering the camera or the album, and
 * either result is written to a file. The file's path is added to ShareNewActivity's static
 * imagePaths, and the camera path also adds a thumbnail; ShareNewActivity is then started. The
 * other three buttons each start their own screen. The static lists outlive a test, so open clears
 * them first.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import service.eldebex.imfanliao.activity.SocialityActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The screen from its own start (nothing in the app starts it). */
	private MainActivity open() {
		// Entries left by an earlier test would otherwise make the size checks of 1 fail.
		ShareNewActivity.imagePaths.clear();
		ShareNewActivity.thumbnails.clear();
		return (MainActivity) new AppHost().open(new Intent(app, MainActivity.class), null);
	}

	@Test
	public void cameraPhotoIsKeptAndShared() {
		// Storage is reported as mounted before the screen opens, so the photo can be written out
		// to a file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = open();
		// button1 is hidden, but performClick still runs its listener, so the test reaches the
		// dialog anyway.
		assertEquals(View.GONE, main.findViewById(R.id.button1).getVisibility());
		main.findViewById(R.id.button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_camera).performClick();
		// AppHost.answer hands back a result for the IMAGE_CAPTURE request that the camera button
		// started.
		AppHost.answer(main, "android.media.action.IMAGE_CAPTURE", null);
		assertEquals(1, ShareNewActivity.imagePaths.size());
		// A non-empty file at the kept path shows the picture was actually written, not just
		// recorded.
		assertTrue(new File((String) ShareNewActivity.imagePaths.get(0)).length() > 0);
		assertEquals(1, ShareNewActivity.thumbnails.size());
		assertEquals(ShareNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void albumPictureIsKeptAndShared() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = open();
		main.findViewById(R.id.button1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
		// A 400x300 picture saved in the cache directory is handed back as the album choice.
		AppHost.pick(main, AppHost.photo(new File(app.getCacheDir(), "pick.jpg"), 400, 300));
		assertEquals(1, ShareNewActivity.imagePaths.size());
		assertTrue(new File((String) ShareNewActivity.imagePaths.get(0)).length() > 0);
		assertEquals(ShareNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shortcutsOpenPartiesSocialAndShares() {
		MainActivity main = open();
		// screens[i] pairs with buttons[i], and each pass consumes only the intent its own click
		// started.
		Class<?>[] screens = { DinnerPartyActivity.class, SocialityActivity.class, SharedListActivity.class };
		int[] buttons = { R.id.button2, R.id.button3, R.id.button4 };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
