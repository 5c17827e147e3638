/*
 * Tests the list of parties the user enrolled in, and provides three helpers the other list tests
 * import. operate seeds an activity_operate row, fromMenu opens the activity menu and taps an
 * entry, and title reads the loaded items. The loaded parties land in the static AppState.items,
 * which the list fills 12 at a time and which the tests inspect directly.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import service.eldebex.imfanliao.activity.activity_activity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class enteredforActivityTest {

	/** me did operation type on party at the given minute. */
	static void operate(Map<String, String> me, Map<String, String> party, String type, int minute) {
		// The minute orders the rows by create_time, which the lists sort newest first. %02d pads
		// it, so minute 5 gives "2024-01-01 10:05:00.0".
		store().insert("activity_operate", Store.row("activity_id", party.get("id"), "user_id", me.get("id"), "operate_type", type,
				"status", "0", "create_time", String.format("2024-01-01 10:%02d:00.0", minute)));
	}

	/** Opens my activity menu (account tab) and taps the entry id. */
	static Activity fromMenu(AppHost h, int id) {
		Activity menu = h.open(new Intent(RuntimeEnvironment.getApplication(), activity_activity.class), null);
		menu.findViewById(id).performClick();
		// Returns the activity that the tap started, as host.next yields it.
		return h.next();
	}

	static String title(int i) {
		// getBirthday on these items carries the party's title, as the assertions compare it with
		// the names passed to party.
		return AppState.items.get(i).getBirthday();
	}

	@Test
	public void listsEnrolledPartiesPageByPageAndOpensOne() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> res = restaurant("报名馆");
		// Thirteen enrollments at minutes 1 to 13. All use type "1" except the last, which uses
		// "5"; both count as enrolled. The type "4" row added next only marks a view and must not
		// be listed.
		for (int i = 1; i <= 13; i++) operate(me, party(host, res, "报名局" + i), i == 13 ? "5" : "1", i);
		operate(me, party(host, res, "只看过"), "4", 30);
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		enteredforActivity list = (enteredforActivity) fromMenu(h, R.id.layout_enroll);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("已报名的活动", list.titleView.getText().toString());
		// The first page holds 12 parties, newest first, so minute 13 comes first.
		assertEquals(12, AppState.items.size());
		assertEquals("报名局13", title(0));
		loadMore(list.listView);
		assertTrue(h.waitFor(() -> AppState.items.size() == 13));
		assertEquals("报名局1", title(12));
		// Row 2 opens the second item, 报名局12, so list rows sit one position after their index in
		// AppState.items.
		tapRow(list.listView, 2);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		assertEquals("报名局12", ((UserProfile) detail.getIntent().getSerializableExtra("info")).getBirthday());
		// Opened again, the list starts from its first page.
		enteredforActivity again = (enteredforActivity) fromMenu(h, R.id.layout_enroll);
		assertTrue(h.waitFor(() -> again.adapter != null));
		assertEquals("报名局13", title(0));
	}
}
