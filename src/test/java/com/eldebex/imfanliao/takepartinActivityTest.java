/*
 * Tests the list of parties the user takes part in. It covers a pull-down refresh that picks up a
 * party added after the first load and opens the older one. A second test lists a friend's
 * parties, selected with which 1 and target_id.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static com.eldebex.imfanliao.enteredforActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.eldebex.imfanliao.v2.application.AppState;
import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class takepartinActivityTest {

	@Test
	public void listsMyPartiesRefreshesAndOpensOne() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> res = restaurant("参与馆");
		Map<String, String> first = party(host, res, "参与局");
		operate(me, first, "1", 1);
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		takepartinActivity list = (takepartinActivity) fromMenu(h, R.id.layout_takepart);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("我参与的活动", list.titleView.getText().toString());
		assertEquals(1, AppState.items.size());
		// A type "5" operation at minute 2 is added after the first load, so only a refresh can
		// bring it in.
		operate(me, party(host, res, "新参与局"), "5", 2);
		pullDown(list.listView);
		// Four list rows for two items means the list adds two rows beside the items, and both
		// conditions must hold before going on.
		assertTrue(h.waitFor(() -> AppState.items.size() == 2 && list.listView.getCount() == 4));
		assertEquals("新参与局", title(0));
		// Row 2 is the second, older item, so the detail opens the first party.
		tapRow(list.listView, 2);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		assertEquals(first.get("id"), ((UserProfile) detail.getIntent().getSerializableExtra("info")).getUserId());
	}

	@Test
	public void listsAFriendsParties() {
		Map<String, String> me = user("小王", "1"), friend = user("老李", "1"), host = user("阿花", "0");
		operate(friend, party(host, restaurant("朋友馆"), "老李的局"), "1", 1);
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		// As the friend's profile (FriendInfoActivity) starts it.
		takepartinActivity list = (takepartinActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), takepartinActivity.class)
				.putExtra("which", 1).putExtra("target_id", friend.get("id")).putExtra("friend_name", "老李"), null);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("老李参与的活动", list.titleView.getText().toString());
		assertEquals(1, AppState.items.size());
		assertEquals("老李的局", title(0));
	}
}
