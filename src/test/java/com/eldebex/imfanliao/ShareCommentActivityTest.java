/*
 * Tests the comment form for a share. It posts the trimmed text and raises the share's comment
 * count. When the commenter is not the share's owner, it also leaves a message for the owner in
 * the stub store. Parties supplies the user, share, restaurant, login, store and toast helpers.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareCommentActivityTest {
	private final AppHost h = new AppHost();

	/** As ShareDetailActivity's comment count opens it. */
	private ShareCommentActivity open(Map<String, String> me, Map<String, String> share) {
		// The form needs a logged-in user, so the test logs in at fixed coordinates before opening
		// it with the share's id, owner id and dish name.
		login(me, "39.116", "116.816");
		return (ShareCommentActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), ShareCommentActivity.class)
				.putExtra("id", share.get("id")).putExtra("share_userid", share.get("user_id")).putExtra("share_title", share.get("can_name")), null);
	}

	@Test
	public void commentsAndTellsTheOwner() {
		Map<String, String> me = user("小王", "1"), cook = user("阿花", "0");
		Map<String, String> share = share(cook, restaurant("甜品店"), "双皮奶");
		ShareCommentActivity c = open(me, share);
		((EditText) c.findViewById(R.id.edit_content)).setText("  看着就甜  ");
		c.findViewById(R.id.button_add).performClick();
		assertTrue(h.toast("评论成功"));
		assertTrue(c.isFinishing());
		assertNotNull(store().first("share_comment", "share_id", share.get("id"), "user_id", me.get("id"), "content", "看着就甜"));
		assertEquals("1", store().get("share", share.get("id")).get("comment_num"));
		// The message to the owner is sent after the comment completes, so the test polls the
		// store for it.
		assertTrue(h.waitFor(() -> store().first("message", "send_userid", me.get("id"), "recevie_userid", cook.get("id"), "content",
				"小王评论了您的照片——双皮奶!") != null));
	}

	@Test
	public void checksTheTextAndKeepsTheOwnCommentQuiet() {
		Map<String, String> cook = user("阿花", "0");
		Map<String, String> share = share(cook, restaurant("凉皮店"), "凉皮");
		ShareCommentActivity c = open(cook, share);
		c.findViewById(R.id.button_add).performClick();
		assertEquals("请输入评论内容", toast());
		((EditText) c.findViewById(R.id.edit_content)).setText(new String(new char[501]).replace('\0', '好'));
		c.findViewById(R.id.button_add).performClick();
		assertEquals("评论字数请限制在500字以内！", toast());
		assertFalse(c.isFinishing());
		((EditText) c.findViewById(R.id.edit_content)).setText("自己的菜");
		c.findViewById(R.id.button_add).performClick();
		// The owner's own comment still closes the form, but even after 300 ms more no message
		// exists from the owner.
		assertTrue(h.waitFor(() -> c.isFinishing()));
		h.run(300);
		assertEquals(null, store().first("message", "send_userid", cook.get("id")));
	}
}
