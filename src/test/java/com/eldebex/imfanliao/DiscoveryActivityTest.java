/*
 * Checks the discovery tab inside the main tabs: which screen it hosts, its publish button and its
 * Back key. mainTab() logs in a newly inserted user and switches the main tabs to the given index.
 * settle() runs the host after each test so that loads begun by the tabs end before the next test.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryActivityTest {
	private final AppHost host = new AppHost();

	/** Lets the tabs' own loads end before the next test. */
	@After
	public void settle() {
		host.run(300);
	}

	/** The main tabs of a logged-in user, switched to tab index as a tap on its indicator does. */
	static Activity mainTab(AppHost host, int index) {
		// The nanoTime suffix keeps each username unique in the store that all tests share.
		AppHost.login(StubServer.ensureStarted().store().insert("user", Store.row("username", "tab" + System.nanoTime(), "password", "x",
				"nick_name", "我")));
		return Parties.tab(host, index);
	}

	@Test
	public void discoveryOpensOnPartiesAndSwitchesToEaters() {
		discovery_activity d = (discovery_activity) mainTab(host, 1);
		assertEquals(1, d.getTabHost().getCurrentTab());
		// Discovery opens on its party tab, which is the newest activity the host knows.
		assertEquals(DinnerPartyActivity.class, host.activities.get(host.activities.size() - 1).getClass());
		Activity eaters = host.switchTab(d, 0);
		assertEquals(EatListActivity.class, eaters.getClass());
		// The eater list is a child of discovery, not of the main tabs.
		assertEquals(d, eaters.getParent());
		// without the main tabs' "show" the back bar stays hidden
		assertEquals(View.GONE, eaters.findViewById(R.id.layout_eat_back).getVisibility());
	}

	@Test
	public void discoveryPublishesAParty() {
		discovery_activity d = (discovery_activity) mainTab(host, 1);
		d.findViewById(R.id.publish_msg).performClick();
		assertEquals(PublishActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backInDiscoveryGoesToTheHomeTab() {
		discovery_activity d = (discovery_activity) mainTab(host, 1);
		TabMainActivity tabs = (TabMainActivity) d.getParent();
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back switches the main tabs to the home tab rather than finishing discovery.
		assertEquals(0, tabs.getTabHost().getCurrentTab());
		assertTrue(!d.isFinishing());
		assertEquals(EatListActivity.class, host.openTab(tabs).getClass());
	}
}
