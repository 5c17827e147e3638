package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.zxing.encoding.QrCodeEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureActivityTest.DeviceCamera.class)
public class CaptureActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/** The device's camera (Robolectric's), keeping the one the app opened so frames can be handed in. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		static Camera opened;

		@Implementation
		protected static Camera open() {
			return opened = ShadowCamera.open(0);
		}
	}

	/** Opens the scanner as SearchActivity's SearchCaptureListener does; its surface comes up. */
	private CaptureActivity open() {
		// The device plays the app's beep.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		CaptureActivity a = (CaptureActivity) host.open(new Intent(app, CaptureActivity.class), null);
		SurfaceView preview = (SurfaceView) a.findViewById(R.id.preview_view);
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			callback.surfaceCreated(preview.getHolder());
		return a;
	}

	/** One preview frame (luminance first, as NV21) showing text as a QR code in its middle, or nothing. */
	static byte[] frame(String text) throws Exception {
		Camera.Size size = DeviceCamera.opened.getParameters().getPreviewSize();
		int w = size.width, h = size.height, side = Math.min(w, h) * 2 / 5;
		byte[] data = new byte[w * h * 3 / 2];
		java.util.Arrays.fill(data, (byte) 255);
		Bitmap code = text == null ? null : QrCodeEncoder.encode(text);
		for (int y = 0; code != null && y < side; y++)
			for (int x = 0; x < side; x++)
				if ((code.getPixel(x * code.getWidth() / side, y * code.getHeight() / side) & 0xFF) < 128)
					data[(y + (h - side) / 2) * w + x + (w - side) / 2] = 0;
		return data;
	}

	/** Shows the camera a frame and lets the scanner decode it. */
	private void show(String text) throws Exception {
		shadowOf(DeviceCamera.opened).invokePreviewCallback(frame(text));
		host.run(300);
	}

	@Test
	public void restaurantCodeOpensRestaurant() throws Exception {
		CaptureActivity a = open();
		// A frame without a code is passed over; the next one is decoded.
		show(null);
		show("http://www.app-site.example/jucanbao://0/2");
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("rest_id"));
		assertEquals("39.116", next.getStringExtra("locallat"));
		assertTrue(a.isFinishing());
	}

	private static File selection(String resId) {
		return new File("/data/data/com.eldebex.imfanliao/files/" + resId + ".xml");
	}

	/** Runs the app until the scanner's dialog shows. */
	private Dialog dialog() {
		assertTrue(host.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void dishCodeAddsTheDishOnceToTheStoredSelection() throws Exception {
		selection("3").delete();
		CaptureActivity a = open();
		show("jucanbao://1/3/10");
		assertEquals(View.VISIBLE, a.findViewById(R.id.btn_select).getVisibility());
		Dialog dialog = dialog();
		assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("麻婆豆腐"));
		dialog.findViewById(R.id.dialog_positive).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		String saved = new String(Files.readAllBytes(selection("3").toPath()), "UTF-8");
		assertTrue(saved, saved.contains("id=\"10\" name=\"麻婆豆腐\" price=\"18.0\" num=\"1\""));
		// The scanner goes on: the same dish again is refused, another one can be declined.
		show("jucanbao://1/3/10");
		assertEquals("您已选该菜品", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.btn_select).performClick();
		assertTrue(a.isFinishing());
		assertEquals(CaptureActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void codesWithoutAListedDishAreNotOffered() throws Exception {
		open();
		ShadowDialog.reset();
		show("jucanbao://1/3/99999");
		assertEquals("扫描失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, ShadowDialog.getLatestDialog());
		// A code without the dish's id is passed over.
		CaptureActivity a = open();
		show("jucanbao://1/3");
		assertFalse(a.isFinishing());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void declinedDishIsNotStoredAndCancelCloses() throws Exception {
		selection("4").delete();
		CaptureActivity a = open();
		show("jucanbao://1/4/13");
		Dialog dialog = dialog();
		dialog.findViewById(R.id.dialog_negative).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(selection("4").exists());
		// Other codes are passed over.
		show("http://www.app-site.example/");
		assertFalse(a.isFinishing());
		a.findViewById(R.id.btn_cancel_scan).performClick();
		assertTrue(a.isFinishing());
	}
}
