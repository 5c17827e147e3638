/*
 * Checks the tab host, which shows one child activity at a time through its local activity manager
 * and a ViewFlipper. The action extra picks the starting child: 2 gives OrderActivity and 3 gives
 * MoreActivity. Grid taps switch children, and the back key starts StartActivity. The
 * HostLocalActivityManager shadow is installed for the whole class.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ViewFlipper;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.HostLocalActivityManager;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostLocalActivityManager.class)
public class JuCanBaoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Returns the class of the child the local activity manager reports as current; with no
	 * current child this line would throw.
	 */
	private static Class<?> shown(JuCanBaoActivity tabs) {
		Activity child = tabs.getLocalActivityManager().getCurrentActivity();
		return child.getClass();
	}

	private static void tapTab(AppHost host, JuCanBaoActivity tabs, int i) {
		GridView grid = (GridView) tabs.findViewById(R.id.gridview);
		// Passes i as both the position and the id; the 200 ms run lets the switch finish before
		// the caller reads the current child.
		grid.performItemClick(grid.getChildAt(i), i, i);
		host.run(200);
	}

	@Test
	public void gridSwitchesChildScreensFromTheTabAsked() {
		AppHost host = new AppHost();
		JuCanBaoActivity tabs = (JuCanBaoActivity) host.open(new Intent(app, JuCanBaoActivity.class).putExtra("order_id", "1")
				.putExtra("rest_id", "1").putExtra("action", 2), null);
		assertEquals(OrderActivity.class, shown(tabs));
		assertEquals(4, ((GridView) tabs.findViewById(R.id.gridview)).getChildCount());
		tapTab(host, tabs, 0);
		assertEquals(AroundActivity.class, shown(tabs));
		// The child's intent carries the chosen class name as a string extra, checked apart from
		// the class of the child itself.
		assertEquals("AroundActivity.class", tabs.getLocalActivityManager().getCurrentActivity().getIntent().getStringExtra("ClassName"));
		tapTab(host, tabs, 3);
		assertEquals(MoreActivity.class, shown(tabs));
		ViewFlipper content = (ViewFlipper) tabs.findViewById(R.id.content);
		// The flipper must be showing the current child's decor view, not merely have created the
		// child.
		assertEquals(tabs.getLocalActivityManager().getCurrentActivity().getWindow().getDecorView(), content.getCurrentView());
		host.settle();
	}

	@Test
	public void backKeyReturnsToStart() {
		AppHost host = new AppHost();
		JuCanBaoActivity tabs = (JuCanBaoActivity) host.open(new Intent(app, JuCanBaoActivity.class).putExtra("action", 3), null);
		assertEquals(MoreActivity.class, shown(tabs));
		tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(StartActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
		// Back opens StartActivity while the tab host itself stays unfinished.
		assertTrue(!tabs.isFinishing());
	}
}
