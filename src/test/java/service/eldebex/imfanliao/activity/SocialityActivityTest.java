/*
 * Robolectric tests for the social tab inside TabMainActivity. Before each test, a new user is
 * inserted into the shared stub server store and logged in. The main screen is then opened on tab
 * 3. The tests read the social screen and its sub-tabs from host.activities by position and check
 * the sub-tabs, the add menu's popup and the back key.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class SocialityActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private TabMainActivity main;
	private SocialityActivity screen;

	@Before
	public void openSocialityTab() {
		// The nanoTime suffix keeps the username unique, because the stub server's store is shared
		// by every test run in the same process.
		AppHost.login(StubServer.ensureStarted().store().insert("user", Store.row("username", "soc" + System.nanoTime(), "nick_name", "社交")));
		main = (TabMainActivity) host.open(new Intent(app, TabMainActivity.class).putExtra("which", 3), null);
		// The test expects host.activities to hold the main screen at index 0, the selected social
		// tab at index 1 and that tab's first sub-tab at index 2.
		screen = (SocialityActivity) host.activities.get(1);
	}

	@Test
	public void tabsShowMessagesContactsAndPosts() {
		// The messages sub-tab is already open at index 2, so only sub-tabs 1 and 2 are reached
		// through switchTab.
		assertTrue(host.activities.get(2) instanceof ChatListActivity);
		assertTrue(host.switchTab(screen, 1) instanceof ContactsActivity);
		assertTrue(host.switchTab(screen, 2) instanceof TrendsActivity);
	}

	@Test
	public void addButtonMenuOpensComposerOfEachType() {
		for (int i = 0; i < 3; i++) {
			screen.findViewById(R.id.button_add_trends).performClick();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(popup.isShowing());
			// Iteration i taps the i-th popup button, and the composer it opens must carry the
			// type extra "0", "1" or "2" to match.
			popup.getContentView().findViewById(new int[] { R.id.pop_add_trend_button1, R.id.pop_add_trend_button2,
					R.id.pop_add_trend_button3 }[i]).performClick();
			// Choosing an item must dismiss the popup; otherwise the next iteration's
			// getLatestPopupWindow check could pass on a stale window.
			assertTrue(!popup.isShowing());
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(AddTrendsActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(String.valueOf(i), started.getStringExtra("type"));
		}
	}

	@Test
	public void backKeyShowsHomeTab() {
		// Back returns true to mark the key as handled: it switches the host to the home tab
		// (index 0) instead of finishing the social screen.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertTrue(!screen.isFinishing());
	}
}
