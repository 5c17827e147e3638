/*
 * Tests StartActivity, the home screen shown after sign-in, against the shared stub server. It
 * covers the launch counter, the location and IMEI reports, the city picker, the shortcut taps,
 * the banner, and the exit dialog with and without a newer app version. Tests wait through
 * AppHost.waitFor for server writes and timed changes. stopScreens stops every StartActivity built
 * so its banner timer does not keep running into later tests.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;


import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.EatListActivity;
import com.eldebex.imfanliao.PublishActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.ShareNewActivity;
import com.eldebex.imfanliao.CityListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.Map;

import service.eldebex.imfanliao.activity.AddTrendsActivity;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every test gets the same started server and store, so rows inserted here remain for later
	 * tests unless deleted.
	 */
	private final Store store = StubServer.ensureStarted().store();
	private final AppHost host = new AppHost();

	/** Stops each start screen built, which ends its banner timer. */
	@After
	public void stopScreens() {
		for (Activity a : host.activities) {
			if (a instanceof StartActivity) {
				ActivityThread.currentActivityThread().getInstrumentation().callActivityOnStop(a);
			}
		}
	}

	/** The start screen as the old-flow login opens it after signing in. */
	private StartActivity open() {
		return (StartActivity) host.open(new Intent(app, StartActivity.class), null);
	}

	@Test
	public void launchIsCountedReportedLocatedAndStartsPolling() {
		Map<String, String> u = store.insert("user", Store.row("username", "s" + System.nanoTime(), "nick_name", "老饭"));
		// StartTime starts at 2; opening the screen raises it by one, to 3.
		app.getSharedPreferences("user", 0).edit().putString("username", u.get("username")).putString("userid", u.get("id"))
				.putBoolean("flag", false).putInt("StartTime", 2).commit();
		// A new IMEI per run lets the test find the action_stat row written by this launch.
		String imei = "imei" + System.nanoTime();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		AroundActivityTest.fix(39.9, 116.4);
		open();
		assertEquals(3, app.getSharedPreferences("user", 0).getInt("StartTime", 0));
		// The longitude is read from the map that insert returned, so the wait expects the
		// server's update to show there.
		assertTrue(host.waitFor(() -> "116.4".equals(u.get("longitude")) && store.first("action_stat", "IMEI", imei) != null));
		assertEquals("39.9", u.get("latitude"));
		assertEquals("39.9", app.getSharedPreferences("user", 0).getString("latitude", null));
		assertEquals("0,1;1,3", store.first("action_stat", "IMEI", imei).get("act_string"));
		assertTrue(host.services.stream().anyMatch(s -> s instanceof PollingService));
	}

	@Test
	public void pickedCityIsShownAndKept() {
		StartActivity start = open();
		start.findViewById(R.id.map).performClick();
		IntentForResult pick = shadowOf(start).getNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), pick.intent.getComponent().getClassName());
		// The city list opens with request code 1001. The reply below comes back with result code
		// 1.
		assertEquals(1001, pick.requestCode);
		Intent city = new Intent().putExtra("city_name", "赤峰").putExtra("pid", "7").putExtra("city_id", "7");
		shadowOf(start).receiveResult(pick.intent, 1, city);
		assertEquals("赤峰", ((TextView) start.findViewById(R.id.map)).getText().toString());
		assertEquals("赤峰", app.getSharedPreferences("user", 0).getString("city", null));
		// pid and city_id are both "7", so this assert cannot tell which of them fills cid.
		assertEquals("7", app.getSharedPreferences("user", 0).getString("cid", null));
	}

	@Test
	public void shortcutsOpenTheirScreens() {
		StartActivity start = open();
		((EditText) start.findViewById(R.id.start_search)).setText("火锅");
		Intent search = tap(start, R.id.start_search);
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("火锅", search.getStringExtra("searchString"));
		assertEquals(CaptureActivity.class.getName(), tap(start, R.id.btn_barcode).getComponent().getClassName());
		Intent around = tap(start, R.id.layout_home_res);
		assertEquals(AroundActivity.class.getName(), around.getComponent().getClassName());
		assertEquals(0, around.getIntExtra("show", -1));
		assertEquals(HotResActivity.class.getName(), tap(start, R.id.layout_home_res_charts).getComponent().getClassName());
		assertEquals(EatListActivity.class.getName(), tap(start, R.id.layout_home_eat_charts).getComponent().getClassName());
		// The charts tap sets the static rankOrder to "1". The next tap, which passes show 1, sets
		// it back to null, so this check depends on the tap order.
		assertEquals("1", EatListActivity.rankOrder);
		assertEquals(1, tap(start, R.id.layout_home_eat).getIntExtra("show", -1));
		assertEquals(null, EatListActivity.rankOrder);
		assertEquals(ShareNewActivity.class.getName(), tap(start, R.id.start_around).getComponent().getClassName());
		assertEquals(PublishActivity.class.getName(), tap(start, R.id.start_type).getComponent().getClassName());
		Intent trends = tap(start, R.id.start_order);
		assertEquals(AddTrendsActivity.class.getName(), trends.getComponent().getClassName());
		// The trends screen gets type "0".
		assertEquals("0", trends.getStringExtra("type"));
		Intent chooser = tap(start, R.id.start_account);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("好友推荐", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text ends with the app's download link.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.app-download.example/App/app.apk"));
	}

	@Test
	public void bannerTurnsEveryThreeSeconds() {
		StartActivity start = open();
		ViewPager banner = (ViewPager) start.findViewById(R.id.vp);
		assertEquals(0, banner.getCurrentItem());
		// The banner moves to item 1 and its second dot takes the focused drawable, then it
		// returns to item 0 on a later turn.
		assertTrue(host.waitFor(() -> banner.getCurrentItem() == 1));
		assertEquals(R.drawable.dot_focused, shadowOf(start.findViewById(R.id.v_dot1).getBackground()).getCreatedFromResId());
		assertTrue(host.waitFor(() -> banner.getCurrentItem() == 0));
	}

	private Dialog exitDialog(StartActivity start) {
		// The back key shows the exit dialog instead of finishing the screen.
		start.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertEquals("确定退出饭聊？", ((TextView) exit.findViewById(R.id.textView2)).getText().toString());
		return exit;
	}

	@Test
	public void exitWithoutNewVersionEndsTheApp() {
		StartActivity start = open();
		Dialog exit = exitDialog(start);
		// button1 only closes the dialog.
		exit.findViewById(R.id.button1).performClick();
		assertFalse(exit.isShowing());
		// With no newer version in the store, button2 kills the process and finishes the screen.
		exitDialog(start).findViewById(R.id.button2).performClick();
		assertTrue(host.waitFor(() -> ShadowProcess.wasKilled(Process.myPid())));
		assertTrue(start.isFinishing());
	}

	@Test
	public void exitWithNewVersionOffersTheDownload() {
		// A newer version row makes the exit path offer a download. It is deleted in finally, so
		// later tests do not see it even if this one fails.
		Map<String, String> v = store.insert("app_version", Store.row("app_version", "9.9", "app_drpt", "新增点餐功能", "app_url", "fanliao-9.9.apk"));
		StartActivity start = open();
		try {
			exitDialog(start).findViewById(R.id.button2).performClick();
			assertTrue(host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		} finally {
			store.delete("app_version", v);
		}
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新增点餐功能", shadowOf(offer).getMessage().toString());
		// The positive button opens the download URL, built from the app.server system property
		// and the row's app_url. In this case the process is not killed.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		Intent download = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.parse("http://" + System.getProperty("app.server") + "/app_api/download?filename=fanliao-9.9.apk"), download.getData());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}
}
