/*
 * Checks that the commented-on list gathers parties the user commented on (activity_comment) or
 * reported (operate type "3"). It leaves out a party the user never touched, keeps the expected
 * order, and opens the detail of the first row.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static com.eldebex.imfanliao.enteredforActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class mycommentedActivityTest {

	@Test
	public void listsPartiesICommentedOnOrReportedAndOpensOne() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> res = restaurant("评论馆");
		Map<String, String> commented = party(host, res, "评论过的局"), reported = party(host, res, "举报过的局");
		// A party with no comment or operation from the user, which must not appear.
		party(host, res, "没去过的局");
		store().insert("activity_comment", Store.row("activity_id", commented.get("id"), "user_id", me.get("id"), "content", "好",
				"create_time", "2024-01-01 11:00:00.0"));
		// Operation type "3" at 10:05 counts as a report, and the list shows it after the party
		// commented on at 11:00.
		operate(me, reported, "3", 5);
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		mycommentedActivity list = (mycommentedActivity) fromMenu(h, R.id.layout_comment);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("我评论过的活动", list.titleView.getText().toString());
		assertEquals(2, AppState.items.size());
		assertEquals("评论过的局", title(0));
		assertEquals("举报过的局", title(1));
		// Row 1 is the first item, so the detail receives the commented party, checked through
		// getUserId.
		tapRow(list.listView, 1);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		assertEquals(commented.get("id"), ((UserProfile) detail.getIntent().getSerializableExtra("info")).getUserId());
	}
}
