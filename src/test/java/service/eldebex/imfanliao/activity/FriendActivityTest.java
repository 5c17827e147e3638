package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.c.FriendDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class FriendActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private Store store;
	private String me;
	private String ming;
	private String hong;
	private String gang;
	private Map<String, String> meToHong;

	/** ming and I follow each other, I follow hong, gang follows me, I blacklist hong's friend li. */
	@Before
	public void relations() {
		host = new AppHost();
		store = host.server().store();
		me = user("我自己");
		ming = user("阿明");
		hong = user("小红");
		gang = user("大刚");
		follow(me, ming, "0");
		follow(ming, me, "0");
		meToHong = follow(me, hong, "0");
		follow(gang, me, "0");
		// A relation with type "1" puts 小李 on my blacklist.
		follow(me, user("小李"), "1");
		app.getSharedPreferences("user", 0).edit().putString("userid", me).putString("username", "f" + me).commit();
	}

	private String user(String nick) {
		// Every user gets the same height and a remark of nick + "的签名", which the row texts are
		// checked against.
		return store.insert("user", Store.row("username", "f" + System.nanoTime(), "nick_name", nick, "sex", "1", "birthday", "1992-02-02",
				"height", "175", "constellation", "3", "remark", nick + "的签名", "avatar", "", "update_time", Store.now())).get("id");
	}

	private Map<String, String> follow(String from, String to, String type) {
		return store.insert("relation", Store.row("user_id", from, "friend_id", to, "type", type, "group_id", "0", "remark", "",
				"create_time", Store.now()));
	}

	/** The list of type as the contacts menu opens it, once its fetch is shown. */
	private FriendActivity open(String type, int rows) {
		FriendActivity list = (FriendActivity) host.open(new Intent(app, FriendActivity.class).putExtra("type", type), null);
		// The list is ready only when loading is false and the adapter holds the expected number
		// of rows.
		assertTrue(host.waitFor(() -> !list.loading && list.adapter.getCount() == rows));
		return list;
	}

	@Test
	public void eachListShowsItsRelationsAndPullRefreshes() {
		FriendActivity friends = open("0", 1);
		assertEquals("好友", ((android.widget.TextView) friends.findViewById(R.id.text_title)).getText().toString());
		List<String> texts = AppHost.texts(host.row(friends.listView, 0));
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("阿明", "阿明的签名", "175cm", "白羊座", "0m")));
		assertEquals(1, FriendDao.queryFriendsByType(app, me, "2").size());
		assertEquals(2, open("2", 2).friends.size());
		// Followers are named through getUserNickName, while the blacklist below uses
		// getFriendNickName.
		assertEquals("大刚", open("3", 2).friends.get(0).getUserNickName());
		assertEquals("小李", open("1", 1).friends.get(0).getFriendNickName());

		FriendActivity following = open("2", 2);
		// The new relation is added after the list has loaded, so only a pull refresh can make it
		// show.
		follow(me, gang, "0");
		following.listView.setSelection(0);
		host.run(100);
		Parties.pullDown(following.listView);
		assertTrue(host.waitFor(() -> following.adapter.getCount() == 3));
	}

	@Test
	public void aRecycledRowOfAUserWithoutUpdateTimeShowsNoTime() {
		String quiet = user("老周");
		// The store returns its live row, so clearing update_time here changes what the server
		// sends.
		store.get("user", quiet).put("update_time", "");
		follow(me, quiet, "0");
		FriendActivity following = open("2", 3);
		// i is the row index of 老周 among the three rows.
		int i = following.friends.get(0).getFriendId().equals(quiet) ? 0 : following.friends.get(1).getFriendId().equals(quiet) ? 1 : 2;
		// A row of another user shows a relative time ending in "前". Reusing that view for 老周 must
		// clear the time, not keep the old one.
		View recycled = following.adapter.getView((i + 1) % 3, null, following.listView);
		assertTrue(AppHost.text(recycled, R.id.friend_list_time).endsWith("前"));
		assertEquals("", AppHost.text(following.adapter.getView(i, recycled, following.listView), R.id.friend_list_time));
	}

	@Test
	public void emptyFollowListShowsHint() {
		// A new user with no relations is signed in; the hint appears on the following list but
		// not on the followers list.
		app.getSharedPreferences("user", 0).edit().putString("userid", user("新人")).commit();
		assertEquals(View.VISIBLE, open("2", 0).noFriendLayout.getVisibility());
		assertEquals(View.GONE, open("3", 0).noFriendLayout.getVisibility());
	}

	@Test
	public void filterMatchesNickOrRemark() {
		FriendActivity following = open("2", 2);
		((EditText) following.findViewById(R.id.edittext_showtype)).setText("红");
		assertEquals(1, following.adapter.getCount());
		assertTrue(AppHost.texts(host.row(following.listView, 0)).contains("小红"));
		((EditText) following.findViewById(R.id.edittext_showtype)).setText("");
		assertEquals(2, following.adapter.getCount());
	}

	@Test
	public void rowOpensChatAndAvatarOpensProfile() {
		FriendActivity following = open("2", 2);
		View first = host.row(following.listView, 0);
		// Position 1 opens row 0, which is 小红; the chat intent carries her id and nick.
		following.listView.performItemClick(first, 1, 1);
		Intent chat = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(hong, chat.getStringExtra("receviceid"));
		assertEquals("小红", chat.getStringExtra("recevicenickname"));

		first.findViewById(R.id.friend_list_avatar).performClick();
		Intent profile = shadowOf(app).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		// The profile intent carries the relation row's id as "id" and the user's id as
		// "target_id".
		assertEquals(meToHong.get("id"), profile.getStringExtra("id"));
		assertEquals(hong, profile.getStringExtra("target_id"));

		FriendActivity blacklist = open("1", 1);
		blacklist.listView.performItemClick(host.row(blacklist.listView, 0), 1, 1);
		// A tap on a blacklisted row shows a toast instead of opening a chat.
		assertEquals("黑名单成员不能聊天", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addButtonOpensAddFriend() {
		open("0", 1).findViewById(R.id.button_add).performClick();
		assertEquals(AddFriendActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
