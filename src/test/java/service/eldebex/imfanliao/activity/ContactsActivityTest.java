/*
 * Covers the contacts menu inside the nested tab screens: the main screen switches to tab 3, and
 * that tab's own TabActivity switches to tab 1. Each menu row must start the right list with the
 * right "type" extra, and the back key must return to the home tab without closing the menu.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.TabActivity;
import android.content.Intent;
import android.view.KeyEvent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private TabMainActivity main;
	private ContactsActivity contacts;

	/** The contacts menu: the sociality tab, then its contacts tab. */
	@Before
	public void open() {
		host = new AppHost();
		String me = host.server().store().insert("user", Store.row("username", "c" + System.nanoTime(), "nick_name", "我")).get("id");
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("username", "c" + me).commit();
		main = (TabMainActivity) host.open(new Intent(app, TabMainActivity.class), null);
		host.switchTab(main, 3);
		// The sociality screen is a TabActivity itself and is reached as the parent of the current
		// activity.
		host.switchTab((TabActivity) host.current().getParent(), 1);
		contacts = (ContactsActivity) host.current();
	}

	@Test
	public void menuOpensEachRelationListAndGroups() {
		// The second row opens the group list and passes no type, so null is expected; the other
		// rows open the relation list with types "0", "2", "3" and "1".
		String[] types = { "0", null, "2", "3", "1" };
		int[] rows = { R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4, R.id.layout_5 };
		for (int i = 0; i < rows.length; i++) {
			Intent next = tap(contacts, rows[i]);
			assertEquals((i == 1 ? GroupListActivity.class : FriendActivity.class).getName(), next.getComponent().getClassName());
			assertEquals(types[i], next.getStringExtra("type"));
		}
	}

	@Test
	public void backKeyReturnsToHomeTab() {
		// Back switches the main screen to tab 0 instead of finishing the contacts screen.
		contacts.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(0, main.getTabHost().getCurrentTab());
		assertEquals(false, contacts.isFinishing());
	}
}
