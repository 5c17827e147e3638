package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.c.FriendDao;

import service.eldebex.imfanliao.model.DisGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private Store store;
	private String me;
	private Map<String, String> hosted;

	/** I host 火锅群 and am a member of 读书会. */
	@Before
	public void groups() {
		host = new AppHost();
		store = host.server().store();
		me = store.insert("user", Store.row("username", "g" + System.nanoTime(), "nick_name", "我自己")).get("id");
		String other = store.insert("user", Store.row("username", "g" + System.nanoTime(), "nick_name", "书友")).get("id");
		// 39.1250 lies 0.009 degrees north of 39.116, and the rows show these two positions as
		// "1.001km" and "0m" apart.
		hosted = group(me, "火锅群", "每周一次火锅", "39.1250");
		Map<String, String> reading = group(other, "读书会", "", "39.116");
		member(reading, me);
		app.getSharedPreferences("user", 0).edit().putString("userid", me).commit();
	}

	/**
	 * Every group created here gets a host member row. Rank 2 is what the rows show as a cap of
	 * 20.
	 */
	private Map<String, String> group(String host, String name, String intro, String latitude) {
		Map<String, String> g = store.insert("group", Store.row("host_id", host, "group_name", name, "introduce", intro, "address", "望京",
				"avatar", "", "album", "", "rank", "2", "status", "0", "latitude", latitude, "longitude", "116.816",
				"create_time", Store.now(), "update_time", Store.now()));
		store.insert("group_member", Store.row("group_id", g.get("id"), "user_id", host, "member_type", "host"));
		return g;
	}

	private void member(Map<String, String> g, String user) {
		store.insert("group_member", Store.row("group_id", g.get("id"), "user_id", user, "member_type", "member"));
	}

	/** My groups as the contacts menu opens them, once the fetch is shown. */
	private GroupListActivity open(int rows) {
		GroupListActivity list = (GroupListActivity) host.open(new Intent(app, GroupListActivity.class), null);
		// Waits for both the end of the network fetch and the expected row count, since the cached
		// list may show first.
		assertTrue(host.waitFor(() -> !list.loadingFromNetwork && list.adapter.getCount() == rows));
		return list;
	}

	@Test
	public void listsMyGroupsCachesThemAndPullRefreshes() {
		GroupListActivity list = open(2);
		// 读书会 has its host plus me, so it shows "2/20". Its empty introduction is shown as "暂无介绍".
		assertTrue(AppHost.texts(host.row(list.listView, 0)).containsAll(Arrays.asList("读书会", "暂无介绍", "2/20", "0m")));
		assertTrue(AppHost.texts(host.row(list.listView, 1)).containsAll(Arrays.asList("火锅群", "每周一次火锅", "1/20", "1.001km")));
		assertEquals(2, FriendDao.queryGroupsByUser(app, me).size());

		member(group(me, "新群", "", "39.116"), "1");
		Parties.pullDown(list.listView);
		assertTrue(host.waitFor(() -> list.adapter.getCount() == 3));
		assertEquals("新群", ((DisGroup) list.adapter.getItem(0)).getGroupName());
	}

	@Test
	public void aFetchOfAsManyGroupsShowsTheirNewNames() {
		// The first open fetches and caches two groups. After the rename, a second fetch with the
		// same count must still show the new name.
		open(2);
		hosted.put("group_name", "烧烤群");
		GroupListActivity list = open(2);
		assertTrue(host.waitFor(() -> AppHost.texts(host.row(list.listView, 1)).contains("烧烤群")));
	}

	@Test
	public void noGroupsShowsHint() {
		// User id "0" has no groups, so the fetch returns none and the hint is shown.
		app.getSharedPreferences("user", 0).edit().putString("userid", "0").commit();
		assertEquals(View.VISIBLE, open(0).noGroupLayout.getVisibility());
	}

	@Test
	public void filterByName() {
		GroupListActivity list = open(2);
		((EditText) list.findViewById(R.id.edittext_showtype)).setText("火锅");
		assertEquals(1, list.adapter.getCount());
		assertEquals("火锅群", AppHost.texts(host.row(list.listView, 0)).get(0));
	}

	@Test
	public void rowOpensGroupAndAddStartsCreation() {
		GroupListActivity list = open(2);
		// Position 2 is expected to open row 1 (the hosted group), so positions are one ahead of
		// rows. Type true marks me as host.
		list.listView.performItemClick(host.row(list.listView, 1), 2, 1);
		Intent info = shadowOf(app).getNextStartedActivity();
		assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(hosted.get("id"), info.getStringExtra("id"));
		assertTrue(info.getBooleanExtra("type", false));
		list.findViewById(R.id.button_add).performClick();
		assertEquals(AddGroupStepOne.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
