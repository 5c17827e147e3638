/*
 * Robolectric tests for the stranger search results. search drives the add-friend screen the way a
 * user does and takes the results screen from host.next. Every inserted user carries a nanoTime
 * tag, so a query for that tag matches exactly one row in the shared stub server store. Results
 * arrive asynchronously, so each test polls with host.waitFor before reading the adapter. It then
 * runs the host briefly before reading row views.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class StrangerListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = StubServer.ensureStarted().store();

	/** Types the text into the add-friend search and taps search, as the user does. */
	private StrangerListActivity search(String text) {
		// Each call opens a fresh add-friend screen, so one test can run several searches in turn.
		AddFriendActivity add = (AddFriendActivity) host.open(new Intent(app, AddFriendActivity.class), null);
		((EditText) add.findViewById(R.id.edit_search)).setText(text);
		add.findViewById(R.id.button_search).performClick();
		return (StrangerListActivity) host.next();
	}

	@Test
	public void usersFoundByNickOrPhoneAreListed() {
		// The tag is what makes each expected count exactly 1; without it, users left by earlier
		// tests with the same nickname would also match.
		String tag = String.valueOf(System.nanoTime());
		// The phone number is "139" plus the tag's last 8 digits, which gives 11 characters; for
		// example, the tag 123456789012345 gives 13989012345.
		Map<String, String> u = store.insert("user", Store.row("username", "s" + tag, "mobile", "139" + tag.substring(tag.length() - 8),
				"nick_name", "吃货" + tag, "sex", "0", "birthday", "1995-03-03", "height", "165", "constellation", "2",
				"remark", "爱火锅", "avatar", "", "update_time", Store.now()));
		StrangerListActivity screen = search("吃货" + tag);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 1));
		// getChildAt only returns rows that the ListView has created, so the host runs for a
		// moment before the first row is read.
		host.run(100);
		View item = ((android.widget.ListView) screen.findViewById(R.id.listview_stranger)).getChildAt(0);
		assertEquals("吃货" + tag, text(item, R.id.eat_list_name));
		// The stored height 165 is shown with the "cm" suffix, and the stored constellation code
		// "2" is expected to display as 双鱼座.
		assertEquals("165cm", text(item, R.id.eat_list_tall));
		assertEquals("双鱼座", text(item, R.id.eat_list_star_sign));
		assertEquals("爱火锅", text(item, R.id.eat_list_trends));
		// A second search, this time by the user's mobile number, must find the same single user.
		StrangerListActivity byPhone = search(u.get("mobile"));
		assertTrue(host.waitFor(() -> byPhone.adapter.getCount() == 1));
		// a nick with a space in it is found as typed
		store.insert("user", Store.row("username", "t" + tag, "nick_name", "吃 货" + tag, "sex", "0", "avatar", "", "update_time", Store.now()));
		StrangerListActivity spaced = search("吃 货" + tag);
		assertTrue(host.waitFor(() -> spaced.adapter.getCount() == 1));
	}

	@Test
	public void noMatchIsTold() {
		StrangerListActivity screen = search("无此人" + System.nanoTime());
		// With no match, a toast is shown and the adapter stays empty.
		assertTrue(host.toast("没有搜索到匹配结果"));
		assertEquals(0, screen.adapter.getCount());
	}

	@Test
	public void rowOpensChatAndAvatarOpensProfile() {
		String tag = String.valueOf(System.nanoTime());
		Map<String, String> u = store.insert("user", Store.row("username", "r" + tag, "nick_name", "饭友" + tag, "sex", "1",
				"avatar", "", "update_time", Store.now()));
		StrangerListActivity screen = search("饭友" + tag);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 1));
		host.run(100);
		android.widget.ListView list = (android.widget.ListView) screen.findViewById(R.id.listview_stranger);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		// The extra keys are spelled "receviceid" and "recevicenickname", exactly as the chat
		// screen reads them.
		assertEquals(u.get("id"), chat.getStringExtra("receviceid"));
		assertEquals("饭友" + tag, chat.getStringExtra("recevicenickname"));
		list.getChildAt(0).findViewById(R.id.eat_list_avatar).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(u.get("id"), profile.getStringExtra("target_id"));
		// Type "4" marks a profile opened from the stranger list.
		assertEquals("4", profile.getStringExtra("type"));
		screen.findViewById(R.id.button_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
