/*
 * Checks TabMainActivity's launch and its tabs with a signed-in user in the "user" preferences. A
 * launch adds one to the stored StartTime count, reports an action_stat row to the StubServer
 * keyed by the device IMEI, and starts PollingService. The "which" extra picks the opening tab,
 * and switching tabs shows each tab's screen in turn.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.eldebex.imfanliao.activity.PollingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import service.eldebex.imfanliao.activity.SocialityActivity;
import service.eldebex.imfanliao.activity.accountnumber;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TabMainActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private void signedIn() {
		// username and userid in prefs "user" are what the app treats as a signed-in account.
		app.getSharedPreferences("user", 0).edit().putString("username", "13800000001").putString("userid", "1").commit();
	}

	@Test
	public void launchIsCountedAndReportedAndStartsPolling() {
		signedIn();
		// StartTime starts at 4, so a single launch must leave it at 5.
		app.getSharedPreferences("user", 0).edit().putBoolean("flag", false).putInt("StartTime", 4).commit();
		// A unique IMEI for each run lets first() find this launch's row even if the store still
		// holds rows from other launches.
		String imei = "imei" + System.nanoTime();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
		AppHost host = new AppHost();
		host.open(new Intent(app, TabMainActivity.class), null);
		assertEquals(5, app.getSharedPreferences("user", 0).getInt("StartTime", 0));
		assertTrue(host.waitFor(() -> StubServer.ensureStarted().store().first("action_stat", "IMEI", imei) != null));
		Map<String, String> row = StubServer.ensureStarted().store().first("action_stat", "IMEI", imei);
		// The reported action string ends with the count 5 that was just stored.
		assertEquals("0,1;1,5", row.get("act_string"));
		assertEquals("2-1.0", row.get("version"));
		assertTrue(host.services.stream().anyMatch(s -> s instanceof PollingService));
		// settle() must report true before the test ends.
		assertTrue(host.settle());
	}

	@Test
	public void tabsShowTheirScreensFromTheTabAsked() {
		signedIn();
		AppHost host = new AppHost();
		TabMainActivity tabs = (TabMainActivity) host.open(new Intent(app, TabMainActivity.class).putExtra("which", 4), null);
		assertEquals(4, tabs.getTabHost().getCurrentTab());
		assertTrue(host.current() instanceof accountnumber);
		// screens[i] is the screen for tab i; tab 4, the accountnumber screen, is checked above as
		// the opening tab.
		Class<?>[] screens = { EatListActivity.class, discovery_activity.class, FoodTabActivity.class, SocialityActivity.class };
		for (int i = 0; i < screens.length; i++) {
			Activity shown = host.switchTab(tabs, i);
			assertEquals(screens[i], shown.getClass());
		}
		assertTrue(host.settle());
	}
}
