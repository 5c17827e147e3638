/*
 * Seeds a share that the user has marked with share_operate type "2". The test then opens the
 * favourites screen, checks the loaded list and the rendered row, and taps the row, which should
 * start takepartinmanger with that share's id.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class mycollectActivityTest {

	@Test
	public void listsTheSharesIFavouredAndOpensTheManagerOfOne() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> res = restaurant("收藏馆");
		Map<String, String> kept = share(cook, res, "烤鸭", "favorite_num", "1");
		store().insert("share_operate", Store.row("share_id", kept.get("id"), "user_id", me.get("id"), "operate_type", "2",
				"create_time", Store.now()));
		login(me, "39.116", "116.816");
		AppHost h = new AppHost();
		mycollectActivity list = (mycollectActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), mycollectActivity.class), null);
		assertTrue(h.waitFor(() -> list.adapter != null));
		assertEquals("我收藏的", list.titleView.getText().toString());
		// The favourites are held in the static collectedItems, and getUserId on an item returns
		// the share's id.
		assertEquals(1, mycollectActivity.collectedItems.size());
		assertEquals(kept.get("id"), ((UserProfile) mycollectActivity.collectedItems.get(0)).getUserId());
		// Adapter position 1 renders the first favourite, and its row shows the restaurant name.
		assertTrue(AppHost.texts(list.listView.getAdapter().getView(1, null, list.listView)).contains("收藏馆"));
		tapRow(list.listView, 1);
		// The started intent is read from the shadow without launching the next screen.
		Intent manager = shadowOf(list).getNextStartedActivity();
		assertEquals(takepartinmanger.class.getName(), manager.getComponent().getClassName());
		assertEquals(kept.get("id"), manager.getStringExtra("id"));
	}
}
