/*
 * Robolectric tests for the friend-profile screen, run against the stub server's in-memory store.
 * Setup seeds the signed-in user and a full profile for hong, then writes the user id to the
 * "user" preferences. Each test opens the screen for a target id and waits until the profile is
 * shown. It then taps views and checks two things: what the screen displays, and which rows the
 * server wrote or removed (visit, relation, message). Toasts, started intents and FriendDao's
 * local relation status are checked too.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.PhotoActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.activity.MyKeep;
import com.eldebex.imfanliao.mystartedActivity;
import com.eldebex.imfanliao.takepartinActivity;
import com.eldebex.imfanliao.v2.c.FriendDao;
import com.eldebex.imfanliao.v2.net.ResultMessageThread;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FriendInfoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private Store store;
	private String me;
	private String hong;
	/**
	 * Kept as the store's own row map, so the visit_num change made while serving the screen can
	 * be polled from it directly.
	 */
	private Map<String, String> hongRow;

	@Before
	public void signIn() {
		host = new AppHost();
		store = host.server().store();
		// The nanoTime suffix gives each seeded user a distinct username within the shared store.
		me = store.insert("user", Store.row("username", "i" + System.nanoTime(), "nick_name", "我自己", "avatar", "")).get("id");
		// Values are chosen to match the texts showsProfileAndRecordsVisit expects: sex 0 shows as
		// 女, smoke 0 as 否, drink 1 as 是, and two album photos. The 1.1km shown comes from this
		// latitude and longitude.
		hongRow = store.insert("user", Store.row("username", "i" + System.nanoTime(), "jid", "200123", "nick_name", "小红", "sex", "0",
				"birthday", "1995-06-01", "height", "165", "weight", "50", "constellation", "6", "remark", "爱吃火锅", "nation", "0",
				"residence", "1", "province", "3", "school", "北大", "education", "", "company", "", "monthly_income", "", "profession", "",
				"marital_status", "", "smoke", "0", "drink", "1", "album", "p1.jpg,p2.jpg", "avatar", "", "latitude", "39.126",
				"longitude", "116.816", "visit_num", "0", "update_time", Store.now()));
		hong = hongRow.get("id");
		// commit writes synchronously, so the screen reads this user id as the signed-in user as
		// soon as it opens.
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("nick_name", "我自己").commit();
	}

	/** hong's profile as a list row's avatar opens it, once it is shown. */
	private FriendInfoActivity open() {
		// Only target_id picks whose profile is loaded. The id extra is left empty and type is
		// "0", as a list row's avatar sends.
		FriendInfoActivity info = (FriendInfoActivity) host.open(new Intent(app, FriendInfoActivity.class).putExtra("id", "")
				.putExtra("target_id", hong).putExtra("type", "0"), null);
		// Waits for both the profile object and the second activity-count label, so no test reads
		// half-filled views.
		assertTrue(host.waitFor(() -> info.userInfo != null && info.activityTexts[1].getText().length() > 0));
		return info;
	}

	private static String text(TextView v) {
		return v.getText().toString();
	}

	@Test
	public void showsProfileAndRecordsVisit() {
		FriendInfoActivity info = open();
		List<String> texts = AppHost.texts(info.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("小红", "200123", "女", "1.1km", "爱吃火锅", "165cm", "50kg", "汉族",
				"北京", "上海", "北大", "否", "是")));
		// With two photos, the test expects slot 7 (the first photo) to be visible and slot 5 to
		// stay hidden.
		assertEquals(View.VISIBLE, info.albumImages[7].getVisibility());
		assertEquals(View.GONE, info.albumImages[5].getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.layout_bottom).getVisibility());
		// The visit is recorded after the profile is shown, so visit_num is polled until it goes
		// from 0 to 1 before the visit row is counted.
		assertTrue(host.waitFor(() -> "1".equals(hongRow.get("visit_num"))));
		assertEquals(1, store.where("visit", "user_id", me, "friend_id", hong).size());
	}

	@Test
	public void ownProfileHidesActionsAndRecordsNoVisit() {
		// Pointing the target at the signed-in user makes the screen show one's own profile, so no
		// action bar and no visit are expected.
		hong = me;
		FriendInfoActivity info = open();
		assertEquals(View.GONE, info.findViewById(R.id.layout_bottom).getVisibility());
		assertEquals(0, store.where("visit", "friend_id", me).size());
	}

	@Test
	public void countsStartedAndEnrolledParties() {
		// Two activities are started by hong. A third belongs to me, and hong enrolls in it
		// through an activity_operate row with operate_type 1. This gives the counts 2 and 1.
		for (int i = 0; i < 2; i++)
			store.insert("activity", Store.row("user_id", hong, "can_title", "聚餐" + i, "can_res_id", "1", "create_time", Store.now()));
		String other = store.insert("activity", Store.row("user_id", me, "can_title", "火锅局", "can_res_id", "2")).get("id");
		store.insert("activity_operate", Store.row("activity_id", other, "user_id", hong, "operate_type", "1"));
		FriendInfoActivity info = open();
		assertEquals("发起的活动（2）", text(info.activityTexts[0]));
		assertEquals("报名的活动（1）", text(info.activityTexts[1]));
	}

	@Test
	public void followThenUnfollow() {
		FriendInfoActivity info = open();
		assertEquals("关注", text(info.focusText));
		info.findViewById(R.id.layout_invite).performClick();
		assertTrue(host.waitFor(() -> "取消关注".equals(text(info.focusText))));
		assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.where("relation", "user_id", me, "friend_id", hong, "type", "0").size());
		// After following, the local relation status is expected to become 2. After unfollowing it
		// becomes 4, while the server row is deleted outright.
		assertTrue(host.waitFor(() -> FriendDao.getRelationStatus(app, me, hong) == 2));
		// Following also sends the target a message row whose text is built from my nick name.
		assertTrue(host.waitFor(() -> !store.where("message", "send_userid", me, "recevie_userid", hong, "content", "我自己关注了您").isEmpty()));

		info.findViewById(R.id.layout_invite).performClick();
		assertTrue(host.waitFor(() -> "关注".equals(text(info.focusText))));
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals(0, store.where("relation", "user_id", me, "friend_id", hong).size());
		assertEquals(4, FriendDao.getRelationStatus(app, me, hong));
	}

	@Test
	public void blockStopsFollowAndChatUntilUnblocked() {
		// hong already follows me, so the test can check that blocking removes this reverse
		// relation as well.
		store.insert("relation", Store.row("user_id", hong, "friend_id", me, "type", "0", "group_id", "0"));
		FriendInfoActivity info = open();
		info.findViewById(R.id.layout_operate_more).performClick();
		assertTrue(host.waitFor(() -> "移除拉黑".equals(text(info.blackText))));
		assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
		assertEquals(1, store.where("relation", "user_id", me, "friend_id", hong, "type", "1").size());
		assertEquals(0, store.where("relation", "user_id", hong, "friend_id", me).size());

		info.findViewById(R.id.layout_invite).performClick();
		assertEquals("黑名单成员不能进行此操作！请先移除黑名单！", ShadowToast.getTextOfLatestToast());
		// tap returns null when no activity was started; here the block keeps chat from opening.
		assertNull(tap(info, R.id.layout_chat));
		assertEquals("黑名单成员不能聊天", ShadowToast.getTextOfLatestToast());

		info.findViewById(R.id.layout_operate_more).performClick();
		assertTrue(host.waitFor(() -> "拉黑".equals(text(info.blackText))));
		assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
		assertEquals(0, store.where("relation", "user_id", me, "friend_id", hong).size());
	}

	@Test
	public void followRefusedByServerChangesNothing() {
		// A type-1 relation from me to hong already exists, so the server refuses the follow.
		store.insert("relation", Store.row("user_id", me, "friend_id", hong, "type", "1", "group_id", "0"));
		FriendInfoActivity info = open();
		info.findViewById(R.id.layout_invite).performClick();
		// Waits until no ResultMessageThread is alive, then runs the looper 50 more so any posted
		// result is handled before checking that nothing changed.
		assertTrue(host.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof ResultMessageThread)));
		host.run(50);
		assertTrue(store.where("relation", "user_id", me, "friend_id", hong, "type", "0").isEmpty());
		assertEquals("关注", text(info.focusText));
		// The screen's relation field stays "4", the same value FriendDao reports after an
		// unfollow.
		assertEquals("4", info.relation);
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void chatOpensConversation() {
		Intent chat = tap(open(), R.id.layout_chat);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(hong, chat.getStringExtra("receviceid"));
		assertEquals("小红", chat.getStringExtra("recevicenickname"));
	}

	@Test
	public void albumSlotOpensPhotos() {
		// image_album8 is expected to open the viewer at index 0. The list it passes holds both
		// photos plus a trailing empty entry.
		Intent photo = tap(open(), R.id.image_album8);
		assertEquals(PhotoActivity.class.getName(), photo.getComponent().getClassName());
		assertEquals(0, photo.getIntExtra("ID", -1));
		assertEquals(Arrays.asList("p1.jpg", "p2.jpg", ""), photo.getStringArrayListExtra("imagelist"));
	}

	@Test
	public void menusOpenPostsPartiesAndFavourites() {
		FriendInfoActivity info = open();
		Intent trends = tap(info, R.id.layout_trend);
		assertEquals(TrendsActivity.class.getName(), trends.getComponent().getClassName());
		assertEquals(hong, trends.getStringExtra("friend_id"));
		assertEquals(mystartedActivity.class.getName(), tap(info, R.id.layout_activity1).getComponent().getClassName());
		assertEquals(takepartinActivity.class.getName(), tap(info, R.id.layout_activity2).getComponent().getClassName());
		Intent keep = tap(info, R.id.layout_activity4);
		assertEquals(MyKeep.class.getName(), keep.getComponent().getClassName());
		assertEquals(hong, keep.getStringExtra("target_id"));
	}
}
