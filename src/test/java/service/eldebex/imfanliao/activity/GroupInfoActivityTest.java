package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.v2.c.FriendDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private AppHost host;
	private Store store;
	private String me;
	/**
	 * The store's own row map, so tests can poll it for server-side edits such as avatar,
	 * introduce and address.
	 */
	private Map<String, String> group;

	/** I host 火锅群 with one more member and a notice. */
	@Before
	public void group() {
		host = new AppHost();
		store = host.server().store();
		me = user("老王");
		// create_time carries a ".0" fraction that the screen is expected to drop when showing it.
		group = store.insert("group", Store.row("host_id", me, "group_name", "火锅群", "introduce", "每周一次火锅", "address", "望京",
				"avatar", "", "album", "", "rank", "3", "status", "0", "latitude", "39.116", "longitude", "116.816",
				"create_time", "2024-05-01 18:30:00.0", "update_time", Store.now()));
		// One host row plus one member row gives the "已有2人" count and the second member avatar.
		store.insert("group_member", Store.row("group_id", group.get("id"), "user_id", me, "member_type", "host"));
		store.insert("group_member", Store.row("group_id", group.get("id"), "user_id", user("小红"), "member_type", "member"));
		app.getSharedPreferences("user", 0).edit().putString("userid", me).commit();
	}

	private String user(String nick) {
		return store.insert("user", Store.row("username", "gi" + System.nanoTime(), "nick_name", nick, "avatar", "")).get("id");
	}

	private void notice(String content) {
		store.insert("group_notice", Store.row("group_id", group.get("id"), "user_id", me, "content", content, "pics", "", "status", "0"));
	}

	/** The group as my group list opens it (host: type true), once it is shown. */
	private GroupInfoActivity open(boolean host) {
		GroupInfoActivity info = (GroupInfoActivity) this.host.open(new Intent(app, GroupInfoActivity.class)
				.putExtra("id", group.get("id")).putExtra("type", host), null);
		// Waits for the member list, which arrives with the group, so both member rows are loaded
		// before any check.
		assertTrue(this.host.waitFor(() -> info.memberList.size() == 2));
		return info;
	}

	/** Types text into the edit dialog the last tap opened and confirms it. */
	private void answer(String text) {
		// Relies on the last tap having opened the edit dialog, which is therefore the most recent
		// dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.edit_dialog_get_content)).setText(text);
		dialog.findViewById(R.id.button_dialog_get_content_sure).performClick();
	}

	@Test
	public void showsGroupToHostAndHidesNoticeFromOthers() {
		notice("本周六聚餐");
		GroupInfoActivity info = open(true);
		List<String> texts = AppHost.texts(info.getWindow().getDecorView());
		// The shown group number is the id plus 1000; for example, id 5 shows as 1005. Rank 3 is
		// expected to show a cap of 30.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("火锅群", String.valueOf(Integer.parseInt(group.get("id")) + 1000),
				"群组成员\n已有2人", "上限30人", "本周六聚餐", "望京", "∞", "老王", "每周一次火锅", "2024-05-01 18:30:00")));
		assertEquals(View.VISIBLE, info.findViewById(R.id.layout_operate).getVisibility());
		assertEquals(View.VISIBLE, info.memberAvatars[1].getVisibility());

		// Opening with type false shows the screen to a non-member. The notice is replaced by a
		// hint and the join layout appears.
		GroupInfoActivity visitor = open(false);
		assertEquals("加入后可查看群公告", ((TextView) visitor.findViewById(R.id.text_group_notice)).getText().toString());
		assertEquals(View.VISIBLE, visitor.findViewById(R.id.layout_add).getVisibility());
	}

	@Test
	public void hostChangesAvatarFromAlbumEachTimeOnce() {
		// External storage must read as mounted before the album picker path is taken.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GroupInfoActivity info = open(true);
		// The change runs twice, capturing the old avatar each time, to show that a second pick
		// also uploads once and changes the name again.
		for (int i = 0; i < 2; i++) {
			info.findViewById(R.id.image_host_avatar).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
			String before = group.get("avatar");
			AppHost.pick(info, AppHost.photo(new File(app.getCacheDir(), "pick9" + i + ".jpg"), 80, 80));
			assertTrue(host.waitFor(() -> !group.get("avatar").equals(before)));
			// Uploaded avatars are stored under names of the form u<digits>_<digits>.JPEG.
			assertTrue(group.get("avatar"), group.get("avatar").matches("u\\d+_\\d+\\.JPEG"));
		}
		assertTrue(host.toast("修改成功"));
	}

	@Test
	public void onlyHostMayEdit() {
		// Picks the non-host member's id and signs in as them, so edits are refused with toasts.
		String member = store.where("group_member", "group_id", group.get("id"), "member_type", "member").get(0).get("user_id");
		app.getSharedPreferences("user", 0).edit().putString("userid", member).commit();
		GroupInfoActivity info = open(false);
		info.findViewById(R.id.image_host_avatar).performClick();
		assertEquals("群主才能修改群头像！", ShadowToast.getTextOfLatestToast());
		info.findViewById(R.id.text_group_introduce).performClick();
		assertEquals("群主才能修改群介绍！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hostEditsIntroductionAndAddress() {
		GroupInfoActivity info = open(true);
		info.findViewById(R.id.text_group_introduce).performClick();
		// An empty answer is rejected with a toast and leaves the same dialog open, which is why
		// the next answer can reuse it.
		answer("");
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		answer("改成每周两次");
		assertTrue(host.waitFor(() -> "改成每周两次".equals(group.get("introduce"))));
		assertTrue(host.toast("修改成功"));
		info.findViewById(R.id.text_group_address).performClick();
		answer("三里屯");
		assertTrue(host.waitFor(() -> "三里屯".equals(group.get("address"))));
	}

	@Test
	public void hostAddsThenEditsNotice() {
		GroupInfoActivity info = open(true);
		info.findViewById(R.id.text_group_notice).performClick();
		answer("欢迎新朋友");
		assertTrue(host.toast("发布成功"));
		// Kept as live row maps, so the later edit can be observed on the same notice row.
		List<Map<String, String>> notices = store.where("group_notice", "group_id", group.get("id"));
		assertEquals("欢迎新朋友", notices.get(0).get("content"));

		GroupInfoActivity again = open(true);
		assertEquals("欢迎新朋友", ((TextView) again.findViewById(R.id.text_group_notice)).getText().toString());
		again.findViewById(R.id.text_group_notice).performClick();
		answer("周六改到七点");
		// Editing the notice updates this existing row in place, and the count check confirms no
		// second notice was added.
		assertTrue(host.waitFor(() -> "周六改到七点".equals(notices.get(0).get("content"))));
		assertEquals(1, store.where("group_notice", "group_id", group.get("id")).size());
	}

	@Test
	public void hostLeavingEndsGroup() {
		GroupInfoActivity info = open(true);
		// Caches the group locally first, so the test can check that leaving also clears it from
		// the local store.
		FriendDao.insertGroups(app, me, Arrays.asList(info.group));
		info.findViewById(R.id.layout_operate_more).performClick();
		// The popup's second button is the leave action.
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_group_info_button2).performClick();
		assertTrue(host.waitFor(info::isFinishing));
		assertEquals("已退出该群", ShadowToast.getTextOfLatestToast());
		// When the host leaves, the group row itself is deleted from the store.
		assertEquals(null, store.get("group", group.get("id")));
		assertEquals(0, FriendDao.queryGroupsByUser(app, me).size());
	}

	@Test
	public void leavingRefusedForNonMemberKeepsScreen() {
		// Signs in as a fresh user who is not a member, so the server refuses the leave.
		app.getSharedPreferences("user", 0).edit().putString("userid", user("路人")).commit();
		GroupInfoActivity info = open(false);
		info.findViewById(R.id.layout_operate_more).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pop_group_info_button2).performClick();
		// Waits until no SimpleResultLoader thread is alive, then runs the looper 50 more so the
		// refusal is handled before checking.
		assertTrue(host.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof com.eldebex.imfanliao.v2.net.SimpleResultLoader)));
		host.run(50);
		assertEquals(false, info.isFinishing());
		assertEquals(2, store.where("group_member", "group_id", group.get("id")).size());
	}
}
