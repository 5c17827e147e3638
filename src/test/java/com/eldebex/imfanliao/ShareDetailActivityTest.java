/*
 * Tests the share detail screen, reached the way a user reaches it. The test logs in at the
 * restaurant's coordinates, opens the food tab, waits for the share list, taps a row, then waits
 * for loading to end. It then checks the fields drawn from the stored share and how comments page
 * in. Like and favourite toggles must write share_operate rows and update counters. The test also
 * checks which activity each tappable view starts, using the extras it sends.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.AppHost.text;
import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import service.eldebex.imfanliao.activity.FriendInfoActivity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class ShareDetailActivityTest {
	private final AppHost h = new AppHost();

	/** Logs in as user at the share's restaurant, opens the food tab's share list and taps the share. */
	private ShareDetailActivity open(Map<String, String> user, Map<String, String> share) {
		// Logs in at the share's own restaurant position.
		Map<String, String> res = store().get("restaurant", share.get("can_res_id"));
		login(user, res.get("latitude"), res.get("longitude"));
		h.open(new Intent(RuntimeEnvironment.getApplication(), FoodTabActivity.class), null);
		SharedListActivity list = (SharedListActivity) h.current();
		assertTrue(h.waitFor(() -> list.adapter.getCount() > 0));
		tapRow(list.listView, 1);
		ShareDetailActivity d = (ShareDetailActivity) h.next();
		// The tapped row must be the share under test, checked by id.
		assertEquals(share.get("id"), d.shareInfo.getId());
		// The fields are read only after the progress dialog closes, once the detail request has
		// filled them.
		assertTrue(h.waitFor(() -> !d.progressDialog.isShowing()));
		return d;
	}

	private static Map<String, String> fresh(Map<String, String> share) {
		// Reads the share row again by id, to see the counters the app's requests changed.
		return store().get("share", share.get("id"));
	}

	@Test
	public void showsTheShareAndPagesItsComments() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0"), guest = user("老李", "1");
		Map<String, String> share = share(cook, restaurant("烤鸭店"), "烤鸭", "like_num", "2", "favorite_num", "1", "comment_num", "5");
		// Five comments by one guest, with create times one day apart, so the fifth is the newest.
		for (int i = 1; i <= 5; i++)
			store().insert("share_comment", Store.row("share_id", share.get("id"), "user_id", guest.get("id"), "content", "评" + i,
					"reply_pics", "", "create_time", "2024-01-0" + i + " 12:00:00.0"));
		ShareDetailActivity d = open(me, share);
		assertEquals("烤鸭", text(d, R.id.textView6));
		assertEquals("烤鸭店", text(d, R.id.text_resName));
		assertEquals("阿花", text(d, R.id.text_nick_name));
		assertEquals("烤鸭真好吃", text(d, R.id.text_content));
		// Counter labels are built from the stored counts with a leading space, e.g. like_num "2"
		// gives " 2人喜欢".
		assertEquals(" 2人喜欢", text(d, R.id.textView3));
		assertEquals(" 1人收藏", text(d, R.id.textView4));
		assertEquals(" 5人评论", text(d, R.id.textView5));
		// The first page holds 4 of the 5 comments, newest first; loadMore fetches the fifth.
		assertEquals(4, d.comments.size());
		assertTrue(AppHost.texts(d.commentAdapter.getView(0, null, d.commentList)).containsAll(java.util.Arrays.asList("老李", "评5")));
		loadMore(d.commentList);
		assertTrue(h.waitFor(() -> d.comments.size() == 5));
		assertFalse(d.liked);
		assertFalse(d.collected);
	}

	@Test
	public void likesAndLaterUnlikes() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> share = share(cook, restaurant("面馆"), "拉面");
		ShareDetailActivity d = open(me, share);
		// A like updates the label and shows a toast at once, while the record id arrives later
		// from the server.
		d.findViewById(R.id.textView3).performClick();
		assertEquals(" 1人喜欢", text(d, R.id.textView3));
		assertEquals("已添加到'我喜欢'", toast());
		assertTrue(h.waitFor(() -> d.likeRecordId != null));
		assertNotNull(store().get("share_operate", d.likeRecordId));
		assertEquals("1", fresh(share).get("like_num"));
		d.finish();
		// A second visit learns the liked state from the server; tapping again lowers like_num to
		// 0 and removes the share_operate row.
		ShareDetailActivity again = open(me, share);
		assertTrue(h.waitFor(() -> again.liked));
		assertEquals(" 1人喜欢", text(again, R.id.textView3));
		again.findViewById(R.id.textView3).performClick();
		assertEquals(" 0人喜欢", text(again, R.id.textView3));
		assertTrue(h.waitFor(() -> "0".equals(fresh(share).get("like_num"))));
		assertNull(store().first("share_operate", "share_id", share.get("id")));
	}

	@Test
	public void favouritesAndLaterRemovesIt() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> share = share(cook, restaurant("粥铺"), "皮蛋粥");
		ShareDetailActivity d = open(me, share);
		d.findViewById(R.id.textView4).performClick();
		assertEquals(" 1人收藏", text(d, R.id.textView4));
		assertTrue(h.waitFor(() -> d.collectRecordId != null));
		// A favourite is stored as a share_operate row with operate_type "2".
		assertEquals("2", store().get("share_operate", d.collectRecordId).get("operate_type"));
		d.finish();
		ShareDetailActivity again = open(me, share);
		assertTrue(h.waitFor(() -> again.collected));
		again.findViewById(R.id.textView4).performClick();
		assertEquals("已删除收藏", toast());
		assertTrue(h.waitFor(() -> "0".equals(fresh(share).get("favorite_num"))));
		assertNull(store().first("share_operate", "share_id", share.get("id")));
	}

	@Test
	public void opensTheCommentFormThePictureAndTheProfiles() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0"), guest = user("老李", "1");
		Map<String, String> share = share(cook, restaurant("寿司店"), "寿司", "share_pics", "u1_sushi.jpg", "comment_num", "1");
		store().insert("share_comment", Store.row("share_id", share.get("id"), "user_id", guest.get("id"), "content", "赞",
				"reply_pics", "", "create_time", Store.now()));
		ShareDetailActivity d = open(me, share);
		// The comment count opens ShareCommentActivity with the same three extras that
		// ShareCommentActivityTest sends.
		d.findViewById(R.id.textView5).performClick();
		Intent comment = shadowOf(d).getNextStartedActivity();
		assertEquals(ShareCommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals(share.get("id"), comment.getStringExtra("id"));
		assertEquals(cook.get("id"), comment.getStringExtra("share_userid"));
		assertEquals("寿司", comment.getStringExtra("share_title"));
		d.findViewById(R.id.imageView_detail).performClick();
		Intent big = shadowOf(d).getNextStartedActivity();
		assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
		assertEquals("u1_sushi.jpg", big.getStringExtra("imageStr"));
		// The owner's profile opens with type "5"; a commenter's avatar opens the profile with
		// type "0".
		d.findViewById(R.id.focus_share).performClick();
		Intent owner = shadowOf(d).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), owner.getComponent().getClassName());
		assertEquals(cook.get("id"), owner.getStringExtra("target_id"));
		assertEquals("5", owner.getStringExtra("type"));
		d.commentAdapter.getView(0, null, d.commentList).findViewById(R.id.name_picture).performClick();
		Intent commenter = shadowOf(d).getNextStartedActivity();
		assertEquals(guest.get("id"), commenter.getStringExtra("target_id"));
		assertEquals("0", commenter.getStringExtra("type"));
	}

	@Test
	public void followsTheOwnerFromTheAvatar() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> share = share(cook, restaurant("火锅店"), "毛肚");
		ShareDetailActivity d = open(me, share);
		// Tapping the owner's avatar follows the owner, stored as a relation row of type "0".
		d.findViewById(R.id.image_avatar).performClick();
		assertTrue(h.toast("关注成功"));
		assertNotNull(store().first("relation", "user_id", me.get("id"), "friend_id", cook.get("id"), "type", "0"));
	}
}
