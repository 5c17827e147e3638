/*
 * Opens the first-run guide pager and checks its page indicator and its last-page start button.
 * dots reads the enabled state of the four indicator views; the current page's dot is the disabled
 * one. The second test clears the first-run preference first, so the flag it checks can only have
 * been written by this run.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The guide as the splash opens it on a first run. */
	private GuideActivity guide(AppHost host) {
		return (GuideActivity) host.open(new Intent(app, GuideActivity.class), null);
	}

	/**
	 * Reads the first four children of the indicator row, which matches the four pages the
	 * adapter-count assert below expects.
	 */
	private static boolean[] dots(GuideActivity guide) {
		LinearLayout ll = (LinearLayout) guide.findViewById(R.id.ll);
		boolean[] enabled = new boolean[4];
		for (int i = 0; i < 4; i++) {
			enabled[i] = ll.getChildAt(i).isEnabled();
		}
		return enabled;
	}

	@Test
	public void swipingMovesTheCurrentDot() {
		AppHost host = new AppHost();
		GuideActivity guide = guide(host);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertFalse(dots(guide)[0]);
		pager.setCurrentItem(2);
		// Gives the pager time to finish the page change before the dots are read; with page 2
		// current, the expected pattern is enabled, enabled, disabled, enabled.
		host.run(300);
		boolean[] d = dots(guide);
		assertTrue(d[0] && d[1] && !d[2] && d[3]);
	}

	@Test
	public void startOnLastPageMarksGuideSeenAndOpensLogin() {
		app.getSharedPreferences("first_pref", 0).edit().clear().commit();
		AppHost host = new AppHost();
		GuideActivity guide = guide(host);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
		pager.setCurrentItem(3);
		host.run(300);
		// The start button is looked up inside the pager because it sits on the last page's view,
		// not on the activity layout.
		pager.findViewById(R.id.iv_start_jucanbao).performClick();
		assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity));
		assertTrue(guide.isFinishing());
		assertFalse(app.getSharedPreferences("first_pref", 0).getBoolean("isFirstIn", true));
	}
}
