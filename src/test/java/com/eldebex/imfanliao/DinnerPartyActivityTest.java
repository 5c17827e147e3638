/*
 * Checks the nearby-party list. Each test seeds users, a restaurant and parties with the Parties
 * helpers, logs in at the restaurant's coordinates and waits for the list to fill. The screen
 * keeps its rows and page number in the static fields activityList and pageNo. Tests read these
 * fields directly, and the offline case clears the list first because the fields outlive any one
 * activity.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldebex.imfanliao.listview.XListView;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DinnerPartyActivityTest {

	@Test
	public void listsNearbyPartiesAndOpensOne() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> res = restaurant("聚餐馆");
		party(host, res, "周末火锅");
		login(me, res.get("latitude"), res.get("longitude"));
		AppHost h = new AppHost();
		Activity tab = tab(h, 1);
		DinnerPartyActivity screen = (DinnerPartyActivity) h.current();
		assertTrue(h.waitFor(() -> AppHost.texts(AppHost.root(screen)).contains("周末火锅")));
		List<String> row = AppHost.texts(screen.listView.getChildAt(1));
		// Logging in at the restaurant's own coordinates is why the row shows a distance of 0.0m.
		assertTrue(row.toString(), row.containsAll(java.util.Arrays.asList("周末火锅", "阿花", "聚餐馆", "0.0m", "AA制", "性别不限  3位")));
		tapRow(screen.listView, 1);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		// The party title travels in the UserProfile's birthday field, which is also what title()
		// reads.
		assertEquals("周末火锅", ((UserProfile) detail.getIntent().getSerializableExtra("info")).getBirthday());
	}

	@Test
	public void loadsTheNextPageAndRefreshesFromTheFirst() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> res = restaurant("大排档");
		for (int i = 1; i <= 11; i++) party(host, res, "夜宵" + i);
		login(me, res.get("latitude"), res.get("longitude"));
		AppHost h = new AppHost();
		DinnerPartyActivity screen = (DinnerPartyActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), DinnerPartyActivity.class), null);
		// 11 parties give a first page of 10, and a getCount() of 12 adds two positions that hold
		// no party. Newest comes first, so index 0 is 夜宵11.
		assertTrue(h.waitFor(() -> screen.listView.getCount() == 12 && "夜宵11".equals(title(0))));
		loadMore(screen.listView);
		assertTrue(h.waitFor(() -> DinnerPartyActivity.activityList.size() > 10));
		// The second page brings the oldest party, 夜宵1, to index 10.
		assertEquals("夜宵1", title(10));
		assertEquals(2, DinnerPartyActivity.pageNo);
		pullDown(screen.listView);
		assertTrue(h.waitFor(() -> DinnerPartyActivity.pageNo == 1 && DinnerPartyActivity.activityList.size() == 10));
		assertEquals("夜宵11", title(0));
	}

	private static String title(int i) {
		return ((UserProfile) DinnerPartyActivity.activityList.get(i)).getBirthday();
	}

	@Test
	public void offlineSaysSoAndAsksNothing() {
		login(user("小王", "1"), "39.116", "116.816");
		AppHost h = new AppHost();
		AppHost.offline();
		DinnerPartyActivity.activityList.clear();
		h.open(new Intent(RuntimeEnvironment.getApplication(), DinnerPartyActivity.class), null);
		assertEquals("没有网络,请检查网络!", toast());
		// Running the host afterwards gives any delayed load its chance, yet the list must stay
		// empty.
		h.run(300);
		assertTrue(DinnerPartyActivity.activityList.isEmpty());
	}
}
