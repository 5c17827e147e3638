/*
 * Robolectric test for the nearby-groups screen, opened as content inside the SocialityActivity
 * tab host. It seeds ten groups at increasing distance and sets the signed-in user's stored
 * position. It then checks the order of the first page, loading of the next page, and that a tap
 * opens the group screen as a non-host.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.eldebex.imfanliao.model.DisGroup;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupAroundActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** Ten groups 0..9 km north of a place of my own; the screen runs as a tab's content. */
	@Test
	public void listsNearestFirstPagesOnAndOpensGroup() {
		AppHost host = new AppHost();
		Store store = host.server().store();
		String me = store.insert("user", Store.row("username", "ga" + System.nanoTime(), "nick_name", "我")).get("id");
		// Derives a latitude in -75..74 from the user id. For example, id 200 gives 200 % 150 - 75
		// = -25, so each run's groups sit around a different place.
		double lat = Integer.parseInt(me) % 150 - 75;
		// Groups are inserted from 9 down to 0. Group i lies i * 0.009 degrees (about 1 km) north,
		// so the expected order comes from distance, not from insertion order.
		for (int i = 9; i >= 0; i--)
			store.insert("group", Store.row("host_id", me, "group_name", "附近群" + i, "introduce", "", "address", "", "avatar", "",
					"album", "", "rank", "1", "status", "0", "latitude", String.valueOf(lat + i * 0.009), "longitude", "30.0",
					"create_time", Store.now(), "update_time", Store.now()));
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("latitude", String.valueOf(lat))
				.putString("longitude", "30.0").commit();
		SocialityActivity tabs = (SocialityActivity) host.open(new Intent(app, SocialityActivity.class), null);
		// Passing the tab host as parent makes the screen run as a tab's content.
		GroupAroundActivity around = (GroupAroundActivity) host.open(new Intent(app, GroupAroundActivity.class), tabs);
		// The first fetch is expected to fill exactly 8 rows, the nearest eight groups.
		assertTrue(host.waitFor(() -> around.adapter.getCount() == 8));
		assertFalse(around.progressDialog.isShowing());
		assertEquals("附近群0", ((DisGroup) around.adapter.getItem(0)).getGroupName());
		assertEquals("附近群7", ((DisGroup) around.adapter.getItem(7)).getGroupName());

		Parties.loadMore(around.listView);
		assertTrue(host.waitFor(() -> around.adapter.getCount() == 10));
		assertEquals("附近群9", ((DisGroup) around.adapter.getItem(9)).getGroupName());

		// List position 1 is expected to open adapter item 0, so clicks are one position ahead of
		// the items.
		around.listView.performItemClick(null, 1, 1);
		Intent info = shadowOf(app).getNextStartedActivity();
		assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals(((DisGroup) around.adapter.getItem(0)).getId(), info.getStringExtra("id"));
		assertFalse(info.getBooleanExtra("type", true));
	}
}
