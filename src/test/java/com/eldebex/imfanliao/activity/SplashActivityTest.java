/*
 * Checks where a launch from the launcher intent lands, based on the "first_pref" and "user"
 * preferences. launch() opens that intent and returns host.rest(1000). With no preferences set the
 * app opens the guide; with the guide seen but no session it opens login; with a session it opens
 * TabMainActivity, whose current tab is EatListActivity.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.TabHost;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.EatListActivity;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private Activity launch(AppHost host) {
		host.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
		return host.rest(1000);
	}

	@Test
	public void firstRunOpensGuide() {
		assertEquals(GuideActivity.class, launch(new AppHost()).getClass());
	}

	@Test
	public void guideSeenWithoutSessionOpensLogin() {
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		AppHost host = new AppHost();
		assertEquals(LoginActivity.class, launch(host).getClass());
		// The second activity built was TabMainActivity, which is finishing once login shows.
		assertTrue(host.activities.get(1) instanceof TabMainActivity);
		assertTrue(host.activities.get(1).isFinishing());
	}

	@Test
	public void sessionOpensTabsWithHomeTab() {
		app.getSharedPreferences("first_pref", 0).edit().putBoolean("isFirstIn", false).commit();
		app.getSharedPreferences("user", 0).edit().putString("username", "13800000001")
				.putString("userid", "1").commit();
		AppHost host = new AppHost();
		Activity screen = launch(host);
		assertEquals(EatListActivity.class, screen.getClass());
		TabHost tabs = ((TabMainActivity) screen.getParent()).getTabHost();
		// Each of the five tab tags has a spec, and tab 0 is current.
		for (String tag : new String[] { "home", "discover", "food", "sociality", "account" }) {
			assertNotNull(tag, shadowOf(tabs).getSpecByTag(tag));
		}
		assertEquals(0, tabs.getCurrentTab());
		assertTrue(!screen.getParent().isFinishing());
		// host.settle() must report true before the test ends.
		assertTrue(host.settle());
	}
}
