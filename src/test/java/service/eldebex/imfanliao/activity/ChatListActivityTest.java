/*
 * Covers the conversation list, reached through the sociality tab. Before each test, a user is
 * signed in who has received one text from one partner and one voice message from another. open
 * waits until the list shows one row per partner. The tests check the row texts, the unread mark,
 * search filtering, opening a chat or a profile, deleting a conversation on the device, the sync
 * broadcast adding a partner, and removal of the finish receiver when the screen is destroyed.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private String me;
	private String ming;
	private String hong;

	@Before
	public void signIn() {
		host = new AppHost();
		me = ChatActivityTest.user("我自己");
		ming = ChatActivityTest.user("阿明");
		hong = ChatActivityTest.user("小红");
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("username", "chat" + me).commit();
		ChatActivityTest.receive(host, me, ming, "明天见");
		// A voice upload name is shown in the list as "[语音]".
		ChatActivityTest.receive(host, me, hong, "[u0_1700000000789_mp3.zip]");
	}

	/** The conversation list: the sociality tab, then its message tab. */
	private ChatListActivity open() {
		Parties.tab(host, 3);
		ChatListActivity list = (ChatListActivity) host.current();
		// Rows load asynchronously, so open waits for both partners.
		assertTrue(host.waitFor(() -> list.adapter.getCount() == 2));
		return list;
	}

	@Test
	public void closingTheListUnregistersItsReceiver() {
		// A standalone screen is built and then destroyed; no registered receiver may still be a
		// ChatFinishReceiver.
		org.robolectric.android.controller.ActivityController<ChatListActivity> screen =
				org.robolectric.Robolectric.buildActivity(ChatListActivity.class).setup();
		screen.destroy();
		for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			assertTrue(!(w.getBroadcastReceiver() instanceof ChatFinishReceiver));
	}

	@Test
	public void listsOneRowPerPartnerWithUnreadMark() {
		ChatListActivity list = open();
		List<String> texts = AppHost.texts(list.listView);
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("阿明", "明天见", "小红", "[语音]")));
		// The first row shows the unread marker, since nothing has been opened yet.
		assertEquals(View.VISIBLE, host.row(list.listView, 0).findViewById(R.id.isnewmessage).getVisibility());
	}

	@Test
	public void searchFiltersAndClearingShowsAllAgain() {
		ChatListActivity list = open();
		EditText search = (EditText) list.findViewById(R.id.textview_showtype);
		// The search also matches message text, so "明天" keeps only 阿明's row.
		search.setText("明天");
		assertEquals(1, list.adapter.getCount());
		assertTrue(AppHost.texts(list.listView).contains("阿明"));
		search.setText("");
		// The full list comes back only after the looper runs, so the count is checked after a
		// short run.
		host.run(100);
		assertEquals(2, list.adapter.getCount());
	}

	@Test
	public void rowOpensChatAndAvatarOpensProfile() {
		ChatListActivity list = open();
		View first = host.row(list.listView, 0);
		// Position 1 opens the row that host.row returns at index 0, which is hong's, so item
		// positions are one ahead of row indices.
		list.listView.performItemClick(first, 1, 0);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(hong, chat.getStringExtra("receviceid"));
		assertEquals("小红", chat.getStringExtra("recevicenickname"));
		first.findViewById(R.id.image_portrait).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(hong, profile.getStringExtra("target_id"));
	}

	@Test
	public void longPressDeletesConversation() {
		ChatListActivity list = open();
		host.row(list.listView, 0).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Deleting row 0 removes all of hong's messages on the device and leaves ming's.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(50);
		assertEquals(1, list.adapter.getCount());
		assertEquals(0, ChatActivityTest.rows(me, hong, null));
		assertEquals(1, ChatActivityTest.rows(me, ming, null));
	}

	@Test
	public void syncBroadcastAddsNewConversation() {
		ChatListActivity list = open();
		String fang = ChatActivityTest.user("小芳");
		ChatActivityTest.receive(host, me, fang, "在吗");
		// A message from a new partner arrives through the sync round, and its broadcast adds a
		// third row.
		assertTrue(host.waitFor(() -> list.adapter.getCount() == 3));
		assertTrue(AppHost.texts(list.listView).contains("在吗"));
	}
}
