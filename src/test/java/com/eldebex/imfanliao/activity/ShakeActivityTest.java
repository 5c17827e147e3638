/*
 * Tests ShakeActivity for restaurant 4 under Robolectric. open() clears the restaurant's saved
 * file, makes sure an accelerometer exists and starts the screen with res_id "4". shake() feeds
 * one accelerometer event and waits until the dish list gets a new adapter, then returns the texts
 * of its rows. The options panel sets the price range, the people count and the combo toggle
 * before a shake. These settings are screen state that later shakes use, so within a test their
 * order matters.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static com.eldebex.imfanliao.activity.AroundActivityTest.rows;
import static com.eldebex.imfanliao.activity.AroundActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final SensorManager sensors = app.getSystemService(SensorManager.class);

	/** Opens the shake screen of restaurant 4 (no dish chosen yet) as RestInfo's ShakeClickListener does. */
	private ShakeActivity open() {
		// The file name matches the res_id extra "4"; deleting it lets each test start without
		// dishes saved by an earlier one.
		new File("/data/data/com.eldebex.imfanliao/files/4.xml").delete();
		// The sensor is added only when it is missing, so repeated opens do not register a second
		// accelerometer.
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null)
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return (ShakeActivity) host.open(new Intent(app, ShakeActivity.class).putExtra("res_id", "4"), null);
	}

	/** Shakes the phone and waits for the suggested menu. */
	private List<String> shake(ShakeActivity a) throws InterruptedException {
		// The current adapter is kept so the wait can spot a new one, even when the new result is
		// empty. It is null before the first list exists.
		ListAdapter before = a.dishListView == null ? null : a.dishListView.getAdapter();
		// The screen takes one shake in 200 ms (of real time).
		Thread.sleep(250);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 3f, 18f, 9.8f })
						.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		assertTrue(host.waitFor(() -> a.dishListView != null && a.dishListView.getAdapter() != before));
		return texts(a.dishListView);
	}

	@Test
	public void optionsPanelSetsComboPriceAndPeople() throws InterruptedException {
		ShakeActivity a = open();
		tap(a, R.id.shake_select);
		assertEquals(View.VISIBLE, a.findViewById(R.id.shake_layout_show).getVisibility());
		tap(a, R.id.radio3);
		assertEquals("50到100", a.priceText.getText().toString());
		// Pending UI work runs before the bar's width is read.
		host.run(100);
		// Drags the people bar to 2 of 20.
		View bar = a.numberSeekBar;
		// x sits two twentieths along the track, inside the padding. For example, with a width of
		// 220 and padding of 10 on each side, x = 10 + 200 × 2 / 20 = 30.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 2 / 20f;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
		assertEquals("2", a.numText.getText().toString());
		tap(a, R.id.shake_type);
		assertEquals("套餐", ((android.widget.ToggleButton) a.findViewById(R.id.shake_type)).getText().toString());
		// The combo of restaurant 4 costs 88: 手把肉 and two 炒米.
		assertEquals(Arrays.asList("手把肉", "炒米"), shake(a));
		// A shake that produces a menu vibrates the phone for 100 ms.
		assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
		tap(a, R.id.shake_select);
		assertEquals(View.GONE, a.findViewById(R.id.shake_layout_show).getVisibility());
	}

	@Test
	public void shakeSuggestsDishesInThePriceRange() throws InterruptedException {
		ShakeActivity a = open();
		tap(a, R.id.shake_select);
		tap(a, R.id.radio3);
		assertEquals(Arrays.asList("手把肉"), shake(a));
		// A row shows the dish name, two prices and the add button's label.
		assertEquals(Arrays.asList("手把肉", "￥68.0", "￥60.0", "加入"), AppHost.texts(rows(a.dishListView).get(0)));
		tap(a, R.id.radio4);
		// No dish falls in the radio4 range, so the shake yields an empty list and a toast.
		assertEquals(0, shake(a).size());
		assertEquals("没有菜单", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addedDishIsOrdered() throws InterruptedException {
		AroundActivityTest.login();
		ShakeActivity a = open();
		tap(a, R.id.shake_show);
		// Showing the order before any dish is added only raises a toast.
		assertEquals("还没有选菜", ShadowToast.getTextOfLatestToast());
		List<String> dishes = shake(a);
		// The dishes are compared as sets, so their order is not asserted.
		assertEquals(new HashSet<String>(Arrays.asList("手把肉", "炒米", "烧卖")), new HashSet<String>(dishes));
		rows(a.dishListView).get(1).findViewById(R.id.shake_add).performClick();
		assertEquals("已加入菜单", ShadowToast.getTextOfLatestToast());
		// Adding the same row again is refused, and the order still holds one dish.
		rows(a.dishListView).get(1).findViewById(R.id.shake_add).performClick();
		assertEquals("您已选过", ShadowToast.getTextOfLatestToast());
		Intent next = tap(a, R.id.shake_show);
		assertEquals(Menuiden.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("rest_id"));
		// The chosen dishes travel as BooK parcelables; the added dish has stock 1.
		List<BooK> chosen = next.getParcelableArrayListExtra("selectedlist");
		assertEquals(1, chosen.size());
		assertEquals(dishes.get(1), chosen.get(0).getTitle());
		assertEquals(1, chosen.get(0).getStock());
	}

	@Test
	public void loggedOutAddAndOrderAskForLogin() throws InterruptedException {
		ShakeActivity a = open();
		shake(a);
		// Logged out, the add button raises a toast and starts LoginActivity, and so does the
		// show-order tap.
		rows(a.dishListView).get(0).findViewById(R.id.shake_add).performClick();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), tap(a, R.id.shake_show).getComponent().getClassName());
	}
}
