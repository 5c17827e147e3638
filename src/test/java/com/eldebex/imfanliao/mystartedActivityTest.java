/*
 * Two tests of the started-parties list. One covers the user's own list, paged 12 at a time and
 * opened in organizer mode. The other covers a friend's list, opened with intent extras instead of
 * through the menu.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static com.eldebex.imfanliao.enteredforActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.application.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class mystartedActivityTest {

	@Test
	public void listsPartiesIStartedPageByPageAndOpensOneAsOrganizer() {
		Map<String, String> me = user("阿花", "0"), other = user("小王", "1");
		Map<String, String> res = restaurant("发起馆");
		// Thirteen parties of the user's own, plus one by another user that must not appear.
		for (int i = 1; i <= 13; i++) party(me, res, "发起局" + i);
		party(other, res, "别人的局");
		login(me, res.get("latitude"), res.get("longitude"));
		AppHost h = new AppHost();
		mystartedActivity list = (mystartedActivity) fromMenu(h, R.id.layout_start);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("我发起的活动", list.titleView.getText().toString());
		assertEquals(12, AppState.items.size());
		assertEquals("发起局13", title(0));
		loadMore(list.listView);
		assertTrue(h.waitFor(() -> AppState.items.size() == 13));
		assertEquals("发起局1", title(12));
		// Row 1 opens 发起局13. The user is its organizer, so the detail gets commentshow 0 and shows
		// myStartLayout.
		tapRow(list.listView, 1);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		assertEquals(0, detail.getIntent().getIntExtra("commentshow", -1));
		assertEquals(View.VISIBLE, detail.myStartLayout.getVisibility());
	}

	@Test
	public void listsPartiesAFriendStarted() {
		Map<String, String> me = user("小王", "1"), friend = user("老李", "1");
		party(friend, restaurant("老李馆"), "老李请客");
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		// As the friend's profile (FriendInfoActivity) starts it.
		mystartedActivity list = (mystartedActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), mystartedActivity.class)
				.putExtra("which", 0).putExtra("target_id", friend.get("id")).putExtra("friend_name", "老李"), null);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("老李发起的活动", list.titleView.getText().toString());
		assertEquals(1, AppState.items.size());
		assertEquals("老李请客", title(0));
	}
}
