/*
 * Opens the home screen directly and checks its behaviour. The three-page banner turns without any
 * swipe and moves the highlighted dot as it goes. The banner's AutoSwitchThread ends once the
 * screen is destroyed. The two eater entries both start EatListActivity, differing in the static
 * rankOrder and the show extra. The back key needs two presses to finish the screen. Each test
 * builds its own AppHost or controller, so the tests share no host state.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** The screen from its own start (nothing in the app starts it). */
	private HomeActivity open(AppHost host) {
		return (HomeActivity) host.open(new Intent(app, HomeActivity.class), null);
	}

	private static int dot(HomeActivity home, int id) {
		// Robolectric's drawable shadow reports the resource the dot's image came from, so the
		// tests compare resource ids rather than images.
		return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void bannerTurnsByItselfWithItsDots() {
		AppHost host = new AppHost();
		HomeActivity home = open(host);
		ViewPager banner = (ViewPager) home.findViewById(R.id.viewpager_home);
		assertEquals(3, banner.getAdapter().getCount());
		assertEquals(R.drawable.home_dot_true, dot(home, R.id.image_home_dot1));
		// The banner must reach page 1 on its own with no swipe; the dot checks below only hold
		// after that first turn.
		assertTrue(host.waitFor(() -> banner.getCurrentItem() == 1));
		assertEquals(R.drawable.home_dot_true, dot(home, R.id.image_home_dot2));
		assertEquals(R.drawable.home_dot_false, dot(home, R.id.image_home_dot1));
	}

	/** The banner's thread turning home's pages, or null once it has stopped. */
	private static AutoSwitchThread banner(HomeActivity home) {
		// Every live thread is scanned, and only an AutoSwitchThread whose activity field is this
		// very screen counts, so banner threads left by other screens are ignored.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t instanceof AutoSwitchThread && ((AutoSwitchThread) t).activity == home && t.isAlive()) return (AutoSwitchThread) t;
		return null;
	}

	@Test
	public void closingTheScreenStopsTheBanner() {
		// Built through Robolectric's ActivityController rather than AppHost, so the test can
		// later call destroy on the same screen.
		org.robolectric.android.controller.ActivityController<HomeActivity> screen =
				org.robolectric.Robolectric.buildActivity(HomeActivity.class).setup();
		assertTrue(banner(screen.get()) != null);
		screen.destroy();
		// The thread may still be running when destroy returns, so the check is given time through
		// AppHost.until rather than made once.
		assertTrue(new AppHost().until(() -> banner(screen.get()) == null));
	}

	@Test
	public void eatersAndRankingOpenTheEatersList() {
		HomeActivity home = open(new AppHost());
		home.findViewById(R.id.layout_home_eat_charts).performClick();
		Intent ranking = shadowOf(home).getNextStartedActivity();
		assertEquals(EatListActivity.class.getName(), ranking.getComponent().getClassName());
		// The ranking entry leaves the static rankOrder at "1". The plain entry clicked next
		// passes show=1 and rankOrder is null afterwards, so the static field tells the list which
		// order to use.
		assertEquals("1", EatListActivity.rankOrder);
		home.findViewById(R.id.layout_home_eat).performClick();
		assertEquals(1, shadowOf(home).getNextStartedActivity().getIntExtra("show", 0));
		assertEquals(null, EatListActivity.rankOrder);
	}

	@Test
	public void secondBackWithinTwoSecondsLeaves() {
		HomeActivity home = open(new AppHost());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first press is consumed, returning true, and only shows the toast. The second press,
		// sent at once and so well inside two seconds, finishes the screen.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}
}
