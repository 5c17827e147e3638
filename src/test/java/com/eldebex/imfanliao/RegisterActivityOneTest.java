/*
 * Drives the first registration step under Robolectric. It clicks the step's views and answers its
 * camera, crop, album and dialog requests through AppHost helpers. It then checks toasts, field
 * values and the intent that starts the second step. Each test builds its own AppHost and opens
 * the step through open. The main flow also pins the order in which the next button reports
 * missing fields: avatar, then birthday, then sex.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.eldebex.wheelselector.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityOneTest {

	/**
	 * Application context used only to build the explicit intents that open activities.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** The first step as the login screen's register button opens it. */
	private RegisterActivityOne open(AppHost host) {
		return (RegisterActivityOne) host.open(new Intent(app, RegisterActivityOne.class), null);
	}

	/**
	 * Searches only the most recent dialog, so it must be called right after the click that shows
	 * that dialog; buttons of an earlier dialog are no longer reachable through it.
	 */
	private static Button dialogButton(int id) {
		return (Button) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void stepOneWithCameraPhotoOpensStepTwoWithProfile() {
		AppHost host = new AppHost();
		RegisterActivityOne one = open(host);
		one.findViewById(R.id.button_next).performClick();
		// Pressing next on an empty form yields only the avatar prompt, which shows that the
		// avatar is checked before any other field.
		assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());

		one.findViewById(R.id.image_avatar).performClick();
		// Capture is answered before crop because the crop request only exists once the capture
		// result has arrived; the crop answer with null data still leaves a non-empty file at
		// picturePath.
		dialogButton(R.id.bt_camera).performClick();
		AppHost.answer(one, "android.media.action.IMAGE_CAPTURE", new Intent());
		AppHost.answer(one, "com.android.camera.action.CROP", null);
		assertEquals(View.GONE, one.findViewById(R.id.text_avatar).getVisibility());
		assertTrue(new File(one.picturePath).length() > 0);

		((EditText) one.findViewById(R.id.edit_nick_name)).setText("阿花");
		one.findViewById(R.id.button_next).performClick();
		// With the avatar and nickname set, the birthday is the next missing field the next button
		// reports.
		assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
		one.findViewById(R.id.button_birthday).performClick();
		// The expected label ties year index 95 to 1990, month index 2 to 03 and day index 14 to
		// 15, so the month and day wheels count from zero.
		Dialog wheel = ShadowDialog.getLatestDialog();
		((WheelView) wheel.findViewById(R.id.time_birthday_year)).setCurrentItem(95);
		((WheelView) wheel.findViewById(R.id.time_birthday_month)).setCurrentItem(2);
		((WheelView) wheel.findViewById(R.id.time_birthday_day)).setCurrentItem(14);
		dialogButton(R.id.button_sure).performClick();
		assertEquals("1990-03-15", ((Button) one.findViewById(R.id.button_birthday)).getText().toString());
		one.findViewById(R.id.button_next).performClick();
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		one.findViewById(R.id.button_sex).performClick();
		// The sex dialog reuses the bt_camera id for its first choice; that choice labels the
		// button and is later sent as sex "0".
		dialogButton(R.id.bt_camera).performClick();
		assertEquals("妹纸", ((Button) one.findViewById(R.id.button_sex)).getText().toString());

		one.findViewById(R.id.button_next).performClick();
		// next returns the activity that step one started, which must be step two carrying the
		// collected profile in its extras.
		Activity two = host.next();
		assertTrue(two instanceof RegisterActivityTwo);
		Intent sent = two.getIntent();
		assertEquals("阿花", sent.getStringExtra("nick_name"));
		assertEquals("1990-03-15", sent.getStringExtra("birthday"));
		assertEquals("0", sent.getStringExtra("sex"));
		assertEquals(one.picturePath, sent.getStringExtra("picPath"));
	}

	@Test
	public void cancelledBirthdayCountsAsNone() {
		AppHost host = new AppHost();
		RegisterActivityOne one = open(host);
		// Setting picturePath by hand lets the avatar check pass without running the camera flow.
		one.picturePath = "x";
		((EditText) one.findViewById(R.id.edit_nick_name)).setText("阿花");
		one.findViewById(R.id.button_birthday).performClick();
		// Confirming without turning any wheel stores the wheels' default date.
		dialogButton(R.id.button_sure).performClick();
		assertEquals("1995-01-01", one.birthdayText);
		one.findViewById(R.id.button_birthday).performClick();
		dialogButton(R.id.button_cancel).performClick();
		// Cancel puts the prompt text back on the button, while the value already stored in
		// birthdayText stays.
		assertEquals("请选择生日", ((Button) one.findViewById(R.id.button_birthday)).getText().toString());
		one.findViewById(R.id.button_next).performClick();
		// birthdayText keeps the first pick; sex is the next check.
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void albumPictureIsCroppedIntoAvatar() {
		// Writes a 400x300 image into the cache directory to stand as the album pick.
		File picked = AppHost.photo(new File(app.getCacheDir(), "gallery.jpg"), 400, 300);
		AppHost host = new AppHost();
		RegisterActivityOne one = open(host);
		one.findViewById(R.id.image_avatar).performClick();
		dialogButton(R.id.bt_album).performClick();
		// The picked file must reappear as the data of the crop request, which the following
		// assert checks by path.
		AppHost.pick(one, picked);
		IntentForResult crop = AppHost.answer(one, "com.android.camera.action.CROP", new Intent());
		assertEquals(picked.getPath(), crop.intent.getData().getPath());
		assertEquals(View.GONE, one.findViewById(R.id.text_avatar).getVisibility());
		assertNotNull(one.picturePath);
		assertTrue(new File(one.picturePath).length() > 0);
	}

	@Test
	public void agreementOpensAgreementPage() {
		AppHost host = new AppHost();
		open(host).findViewById(R.id.text_agreement).performClick();
		// The agreement link starts the web page activity, which loads the agreement page; its
		// back button finishes it.
		webViewActivity web = (webViewActivity) host.next();
		ShadowWebView view = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView1));
		assertEquals("http://www.app-site.example/agreement.html", view.getLastLoadedUrl());
		web.findViewById(R.id.back_btn).performClick();
		assertTrue(web.isFinishing());
	}
}
