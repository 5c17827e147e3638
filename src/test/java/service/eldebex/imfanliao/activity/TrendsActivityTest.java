/*
 * Robolectric tests for the posts feed against the stub server store. The user, trend and comment
 * helpers insert rows, and each username is made unique with nanoTime. login only writes the
 * "user" preferences. openOwn opens the own-posts screen and waits for the expected row count.
 * operate drives the first row's action popup, and comments returns that row's comment list. The
 * tests cover the 12-per-page feed and its paging, the own and friend views, likes, comments,
 * replies, deletions and navigation from pictures, links and names, each checked both on screen
 * and in the store.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.TabMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class TrendsActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	private final Store store = StubServer.ensureStarted().store();

	@Test
	public void friendsFeedInTheTabShowsMineAndFollowedPostsAndPages() {
		Map<String, String> me = login(user("我"));
		Map<String, String> friend = user("朋友"), stranger = user("路人");
		// A type "0" relation makes the friend's posts part of my feed; the stranger has no
		// relation, so its post must never be listed.
		store.insert("relation", Store.row("user_id", me.get("id"), "friend_id", friend.get("id"), "type", "0"));
		trend(stranger, "0", "不该出现", "", "");
		// Twelve friend posts plus one of mine make 13, one more than the page size of 12: the
		// first page holds 12 rows and load-more adds the 13th.
		for (int i = 1; i <= 12; i++) trend(friend, "0", "朋友的动态" + i, "", "");
		trend(me, "0", "我的动态", "", "");
		host.open(new Intent(app, TabMainActivity.class).putExtra("which", 3), null);
		SocialityActivity tabs = (SocialityActivity) host.activities.get(1);
		TrendsActivity screen = (TrendsActivity) host.switchTab(tabs, 2);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 12));
		// Newest first: my post was inserted last, so it comes first, followed by 朋友的动态12; after
		// load-more, the oldest post 朋友的动态1 is at index 12.
		assertEquals("我的动态", content(screen, 0));
		assertEquals("朋友的动态12", content(screen, 1));
		screen.onLoadMore();
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 13));
		assertEquals("朋友的动态1", content(screen, 12));
		// Refresh starts again from the first page, so the count drops from 13 back to 12.
		screen.onRefresh();
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 12));
		TabMainActivity main = (TabMainActivity) host.activities.get(0);
		// Inside the tab host, back is handled by switching to the home tab (index 0).
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void ownPostsAreListedUnderMyTitle() {
		Map<String, String> me = login(user("自己"));
		trend(me, "0", "第一条", "", "");
		trend(user("别人"), "0", "别人的", "", "");
		// Only my own post is expected (one row); the other user's post must be left out.
		TrendsActivity screen = openOwn(me, 1);
		assertEquals("我的动态", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_trends_title).getVisibility());
		assertEquals(View.VISIBLE, host.row(screen.listView, 0).findViewById(R.id.list_trend_delete).getVisibility());
		screen.findViewById(R.id.button_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void friendsPostsShowItsNameLikesAndComments() {
		Map<String, String> me = login(user("访客"));
		Map<String, String> friend = user("阿朋");
		Map<String, String> t = trend(friend, "0", "今天吃火锅", "", "");
		// likers holds comma-separated user ids; the test writes straight into the map that insert
		// returned and later reads it to see the server's changes.
		t.put("likers", me.get("id"));
		comment(t, friend, "好吃");
		// MySelf false, together with friend_id and friend_name, opens a friend's posts, and the
		// title becomes the friend's name followed by 的动态.
		TrendsActivity screen = (TrendsActivity) host.open(new Intent(app, TrendsActivity.class).putExtra("type", false)
				.putExtra("MySelf", false).putExtra("friend_id", friend.get("id")).putExtra("friend_name", "阿朋"), null);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 1));
		host.run(100);
		assertEquals("阿朋的动态", ((TextView) screen.findViewById(R.id.text_title)).getText().toString());
		View row = host.row(screen.listView, 0);
		assertEquals("阿朋", text(row, R.id.list_trend_name));
		assertEquals("访客", text(row, R.id.list_trend_like));
		// The post was created moments ago, so its time reads 0 minutes ago.
		assertEquals("0分钟前", text(row, R.id.list_trend_time));
		assertEquals(View.GONE, row.findViewById(R.id.list_trend_delete).getVisibility());
		ListView comments = (ListView) row.findViewById(R.id.list_trend_comment);
		// A comment is rendered as the author's nickname, a colon and a space, then the content.
		assertEquals("阿朋: 好吃", text(comments.getAdapter().getView(0, null, comments), R.id.list_trend_comment_content));
	}

	@Test
	public void likeAndUnlikeUpdateTheLikersHereAndOnTheServer() {
		Map<String, String> me = login(user("小甲"));
		Map<String, String> other = user("小乙");
		Map<String, String> t = trend(me, "0", "点赞我", "", "");
		t.put("likers", other.get("id"));
		TrendsActivity screen = openOwn(me, 1);
		// Liking adds me after the existing liker: the screen shows "小乙,小甲" at once, and the
		// server's likers becomes the other id, a comma, then my id.
		operate(screen, R.id.pop_trends_praise);
		assertEquals("小乙,小甲", text(host.row(screen.listView, 0), R.id.list_trend_like));
		assertTrue(host.waitFor(() -> t.get("likers").equals(other.get("id") + "," + me.get("id"))));
		// The server's order is reversed here, so the refresh below proves that the names come
		// from the server data and not from the local list.
		t.put("likers", me.get("id") + "," + other.get("id"));
		screen.onRefresh();
		assertTrue(host.waitFor(() -> "小甲,小乙".equals(text(host.row(screen.listView, 0), R.id.list_trend_like))));
		// A second praise removes the like, both on screen and on the server.
		operate(screen, R.id.pop_trends_praise);
		assertEquals("小乙", text(host.row(screen.listView, 0), R.id.list_trend_like));
		assertTrue(host.waitFor(() -> t.get("likers").equals(other.get("id"))));
	}

	@Test
	public void commentIsAddedHereAndOnTheServer() {
		Map<String, String> me = login(user("评论者"));
		Map<String, String> t = trend(me, "0", "求评论", "", "");
		TrendsActivity screen = openOwn(me, 1);
		operate(screen, R.id.pop_trends_comment);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		// Submitting empty text shows a prompt and keeps the dialog open; only a non-empty comment
		// closes it.
		dialog.findViewById(R.id.dialog_submit_button).performClick();
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.dialog_submit_edit)).setText("沙发");
		dialog.findViewById(R.id.dialog_submit_button).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(host.waitFor(() -> store.first("trend_comment", "trend_id", t.get("id"), "content", "沙发") != null));
		// The new comment appears in the row without a refresh.
		assertEquals(1, comments(screen).getCount());
	}

	@Test
	public void replyToACommentOnMyOwnPosts() {
		Map<String, String> me = login(user("楼主"));
		Map<String, String> other = user("网友");
		Map<String, String> t = trend(me, "0", "有人吗", "", "");
		Map<String, String> c = comment(t, other, "我在");
		TrendsActivity screen = openOwn(me, 1);
		ListView list = comments(screen);
		// Tapping another user's comment on my post opens a reply dialog, whose hint names that
		// user.
		list.performItemClick(null, 0, 0);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = (EditText) dialog.findViewById(R.id.dialog_submit_edit);
		assertEquals("回复 网友 :", input.getHint().toString());
		input.setText("你好");
		dialog.findViewById(R.id.dialog_submit_button).performClick();
		// The reply is stored with reply_comment_id pointing at the comment it answers.
		assertTrue(host.waitFor(() -> store.first("trend_comment", "reply_comment_id", c.get("id"), "content", "你好") != null));
		assertEquals(2, list.getAdapter().getCount());
		screen.onRefresh();
		assertTrue(host.waitFor(() -> comments(screen) != null && comments(screen).getCount() == 2));
		// After the refresh, the reply (item 1) reports the nickname of the user it replied to.
		assertEquals("网友", ((com.eldebex.imfanliao.v2.model.TrendsComment) comments(screen).getAdapter().getItem(1))
				.getCommentReplyNickName());
	}

	@Test
	public void myPostIsDeletedAfterConfirm() {
		Map<String, String> me = login(user("删帖"));
		Map<String, String> t = trend(me, "0", "要删的", "", "");
		comment(t, me, "一起删");
		TrendsActivity screen = openOwn(me, 1);
		host.row(screen.listView, 0).findViewById(R.id.list_trend_delete).performClick();
		// On this screen, the negative button is the one that confirms the deletion.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == 0));
		assertTrue(host.toast("删除成功"));
		assertNull(store.get("trend", t.get("id")));
		// Deleting a post also removes its comments from the store.
		assertNull(store.first("trend_comment", "trend_id", t.get("id")));
	}

	@Test
	public void myCommentIsDeletedOnLongPressButOthersAreNot() {
		Map<String, String> me = login(user("删评"));
		Map<String, String> t = trend(me, "0", "评论区", "", "");
		comment(t, user("他人"), "别删我");
		Map<String, String> mine = comment(t, me, "删我");
		TrendsActivity screen = openOwn(me, 1);
		ListView list = comments(screen);
		// Long-pressing another user's comment returns false and opens nothing; long-pressing my
		// own comment returns true and opens the confirm dialog.
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0));
		assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(host.toast("删除成功"));
		assertNull(store.get("trend_comment", mine.get("id")));
		assertEquals(1, list.getAdapter().getCount());
	}

	@Test
	public void picturesLinkAndAuthorOpenTheirScreens() {
		Map<String, String> me = login(user("看图"));
		// The link post is inserted before the picture post, so the picture post is newer and sits
		// at row 0.
		trend(me, "2", "好文", "", "www.example.com");
		trend(me, "1", "两张图", "p1.JPEG,p2.JPEG", "");
		TrendsActivity screen = openOwn(me, 2);
		GridView grid = (GridView) host.row(screen.listView, 0).findViewById(R.id.list_trends_pic_grid);
		// Tapping the second picture opens the photo viewer with index 1 and the post's full
		// picture list.
		grid.performItemClick(null, 1, 1);
		Intent photo = shadowOf(app).getNextStartedActivity();
		assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals(1, photo.getIntExtra("ID", -1));
		assertEquals(Arrays.asList("p1.JPEG", "p2.JPEG"), photo.getStringArrayListExtra("imagelist"));
		host.row(screen.listView, 1).findViewById(R.id.list_trends_link_layout).performClick();
		// A link stored without a scheme is opened as an http URL with a trailing slash.
		assertEquals("http://www.example.com/", shadowOf(app).getNextStartedActivity().getDataString());
		host.row(screen.listView, 1).findViewById(R.id.list_trend_name).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(me.get("id"), profile.getStringExtra("target_id"));
	}

	@Test
	public void refreshAfterTheLastPostIsGoneEmptiesTheList() {
		Map<String, String> me = login(user("清空"));
		Map<String, String> t = trend(me, "0", "唯一", "", "");
		TrendsActivity screen = openOwn(me, 1);
		// The post is removed behind the screen's back, so only the refresh can empty the list.
		store.delete("trend", t);
		screen.onRefresh();
		assertTrue(host.waitFor(() -> screen.trends.isEmpty()));
		host.run(200);
		// Header and footer views are subtracted so that only data rows are counted.
		assertEquals(0, screen.listView.getCount() - screen.listView.getHeaderViewsCount() - screen.listView.getFooterViewsCount());
	}

	/** Opens the operate popup of the first row and taps one of its items. */
	private void operate(TrendsActivity screen, int item) {
		host.row(screen.listView, 0).findViewById(R.id.list_trends_open_operate).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(item).performClick();
		assertFalse(popup.isShowing());
		// Draining the main looper runs work the click posted, so the next assertion sees its
		// result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ListView comments(TrendsActivity screen) {
		return (ListView) host.row(screen.listView, 0).findViewById(R.id.list_trend_comment);
	}

	private Map<String, String> user(String nick) {
		return store.insert("user", Store.row("username", "t" + System.nanoTime(), "nick_name", nick, "sex", "1",
				"update_time", Store.now(), "avatar", ""));
	}

	private Map<String, String> login(Map<String, String> u) {
		// Only the preferences are written; unlike AppHost.login, nothing else is set.
		app.getSharedPreferences("user", 0).edit().putString("username", u.get("username")).putString("userid", u.get("id"))
				.putString("nick_name", u.get("nick_name")).commit();
		return u;
	}

	private Map<String, String> trend(Map<String, String> owner, String type, String text, String pics, String url) {
		return store.insert("trend", Store.row("user_id", owner.get("id"), "share_infotype", type, "share_content", text,
				"share_pics", pics, "share_url", url, "share_time", Store.now(), "update_time", Store.now(), "status", "0"));
	}

	private Map<String, String> comment(Map<String, String> trend, Map<String, String> author, String text) {
		return store.insert("trend_comment", Store.row("trend_id", trend.get("id"), "user_id", author.get("id"), "content", text,
				"create_time", Store.now()));
	}

	private TrendsActivity openOwn(Map<String, String> me, int rows) {
		TrendsActivity screen = (TrendsActivity) host.open(new Intent(app, TrendsActivity.class).putExtra("type", false)
				.putExtra("MySelf", true).putExtra("user_id", me.get("id")).putExtra("user_name", me.get("username")), null);
		assertTrue(host.waitFor(() -> screen.adapter.getCount() == rows));
		// The host runs briefly so that row views exist before host.row reads them.
		host.run(100);
		return screen;
	}

	private static String content(TrendsActivity screen, int i) {
		// Adapter items are Trends models, so content reads the text of post i in the order the
		// adapter holds.
		return ((com.eldebex.imfanliao.v2.model.Trends) screen.adapter.getItem(i)).getContent();
	}
}
