/*
 * Covers SharedListActivity in its two modes. Under the app's tab 2 it lists nearby shares with
 * its title bar hidden, 10 rows a page, and the newest share first; a later share marked
 * visible_range "1" does not take the top row. Opened from diliciousfood_activity's layout_start
 * row, it titles itself "我分享的" and lists only the signed-in user's shares, the private one
 * included. Each test seeds users, a restaurant and shares before logging in, then polls the
 * adapter, which is filled in the background.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.CanShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import service.eldebex.imfanliao.activity.diliciousfood_activity;

@RunWith(RobolectricTestRunner.class)
public class SharedListActivityTest {
	private final AppHost h = new AppHost();

	private static String dish(SharedListActivity list, int i) {
		// Adapter items are CanShare beans, read here by dish name.
		return ((CanShare) list.adapter.getItem(i)).getCanName();
	}

	@Test
	public void browsesNearbySharesPageByPageAndOpensOne() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> res = restaurant("分享馆");
		for (int i = 1; i <= 11; i++) share(cook, res, "菜" + i);
		// Posted last, with visible_range "1", so if it were listed to other users it would sit at
		// the top of the newest-first list.
		share(cook, res, "私房菜", "visible_range", "1");
		login(me, res.get("latitude"), res.get("longitude"));
		Parties.tab(h, 2);
		SharedListActivity list = (SharedListActivity) h.current();
		assertTrue(h.waitFor(() -> list.adapter.getCount() == 10));
		assertEquals(View.GONE, list.findViewById(R.id.titlelayout).getVisibility());
		// "菜11" on top confirms newest-first order and that the later private share is not shown
		// to another user.
		assertEquals("菜11", dish(list, 0));
		loadMore(list.listView);
		assertTrue(h.waitFor(() -> list.adapter.getCount() > 10));
		// The eleventh public share, "菜1", comes in at index 10 only after loading more.
		assertEquals("菜1", dish(list, 10));
		pullDown(list.listView);
		// Pulling down reloads from scratch, so the list falls back to one page of 10.
		assertTrue(h.waitFor(() -> list.adapter.getCount() == 10));
		// Row positions count the list's header row, so position 2 is adapter item 1: "菜10", the
		// second newest.
		tapRow(list.listView, 2);
		ShareDetailActivity detail = (ShareDetailActivity) h.next();
		assertEquals("菜10", ((CanShare) detail.getIntent().getSerializableExtra("duitangInfo")).getCanName());
	}

	@Test
	public void listsTheSharesIPostedAndClosesOnTheTitle() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> res = restaurant("我的馆");
		share(me, res, "我的菜", "visible_range", "1");
		share(cook, res, "别人的菜");
		login(me, "39.116", "116.816");
		Activity menu = h.open(new Intent(RuntimeEnvironment.getApplication(), diliciousfood_activity.class), null);
		menu.findViewById(R.id.layout_start).performClick();
		SharedListActivity list = (SharedListActivity) h.next();
		// A count of exactly 1 shows that the other user's public share is left out in this mode.
		assertTrue(h.waitFor(() -> list.adapter.getCount() == 1));
		assertEquals("我分享的", ((android.widget.TextView) list.findViewById(R.id.tiltetext)).getText().toString());
		assertEquals("我的菜", dish(list, 0));
		View row = h.row(list.listView, 0);
		assertEquals("我的馆", AppHost.text(row, R.id.res_name_textview));
		assertEquals("小王", AppHost.text(row, R.id.nick_name1));
		// In this mode the title bar is visible and acts as a back button.
		list.findViewById(R.id.titlelayout).performClick();
		assertTrue(list.isFinishing());
	}
}
