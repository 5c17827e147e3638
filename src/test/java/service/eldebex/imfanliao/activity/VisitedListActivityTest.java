/*
 * Robolectric tests for the visitors list. The user and visit helpers insert rows into the stub
 * server store, and each visit is recorded with operate_type "1". The first test checks
 * newest-first order, one row per visitor, a page size of 12 and paging through
 * VisitedListLoadListener. The second checks that tapping a row opens a chat and tapping an avatar
 * opens a profile.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import service.eldebex.imfanliao.model.Visited;
import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class VisitedListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = StubServer.ensureStarted().store();

	private Map<String, String> user(String nick, String sex) {
		return store.insert("user", Store.row("username", "v" + System.nanoTime(), "nick_name", nick, "sex", sex,
				"birthday", "2000-01-01", "avatar", ""));
	}

	private void visit(Map<String, String> visitor, Map<String, String> visited) {
		store.insert("visit", Store.row("user_id", visitor.get("id"), "friend_id", visited.get("id"), "operate_type", "1",
				"status", "0", "create_time", Store.now()));
	}

	@Test
	public void visitorsAreListedNewestFirstOncePerVisitorAndPaged() {
		Map<String, String> me = AppHost.login(user("主人", "1"));
		Map<String, String> first = user("老访客", "0");
		visit(first, me);
		for (int i = 1; i <= 12; i++) visit(user("访客" + i, "1"), me);
		// The first visitor comes both before and after the other 12, so it appears once at the
		// top, placed by its latest visit.
		visit(first, me);
		visit(me, user("别处", "1"));
		VisitedListActivity screen = (VisitedListActivity) host.open(new Intent(app, VisitedListActivity.class), null);
		// There are 13 distinct visitors, so the first page holds 12 and load-more brings the
		// 13th, 访客1, the oldest remaining visit.
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 12));
		View row = host.row(screen.listView, 0);
		assertEquals("老访客", ((TextView) row.findViewById(R.id.visited_list_name)).getText().toString());
		// The age is computed from the birthday by Store.age and shown with the 岁 suffix.
		assertEquals(Store.age("2000-01-01") + "岁", ((TextView) row.findViewById(R.id.visited_list_age)).getText().toString());
		assertEquals("0分钟前", ((TextView) row.findViewById(R.id.visited_list_time)).getText().toString());
		// A new VisitedListLoadListener drives the next page the way the list's own load-more
		// would.
		new VisitedListLoadListener(screen).onLoadMore();
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 13));
		assertEquals("访客1", ((Visited) screen.adapter.getItem(12)).getUserNickName());
		screen.findViewById(R.id.button_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void rowOpensChatAndAvatarOpensProfile() {
		Map<String, String> me = AppHost.login(user("我", "1")), visitor = user("来客", "0");
		visit(visitor, me);
		VisitedListActivity screen = (VisitedListActivity) host.open(new Intent(app, VisitedListActivity.class), null);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 1));
		View row = host.row(screen.listView, 0);
		// The position is offset by the header count, so it points at the first data row.
		screen.listView.performItemClick(row, screen.listView.getHeaderViewsCount(), 0);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(visitor.get("id"), chat.getStringExtra("receviceid"));
		assertEquals("来客", chat.getStringExtra("recevicenickname"));
		// The chat also receives the current user's id as userid.
		assertEquals(me.get("id"), chat.getStringExtra("userid"));
		row.findViewById(R.id.visited_list_avatar).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(visitor.get("id"), profile.getStringExtra("target_id"));
		// Type "5" marks a profile opened from the visitors list.
		assertEquals("5", profile.getStringExtra("type"));
	}
}
