/*
 * Exercises the party detail screen against the stub server's store. open() logs in at the party's
 * restaurant, opens the party list, waits until the wanted party leads it and taps its row.
 * loaded() then waits until the view is stored and the enrol button has settled. Tests act on the
 * screen and check both what it shows and what the store gained: activity_operate rows
 * (operate_type 1 for an enrolment, 3 for a report, 4 for a view), counters on the activity row,
 * comments and the message to the organizer. confirm() presses the positive button of the newest
 * AlertDialog, which enrolling and reporting both raise first.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.eldebex.imfanliao.v2.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;

import service.eldebex.imfanliao.activity.FriendInfoActivity;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class DinnerPartyDetailTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own AppHost.
	 */
	private final AppHost h = new AppHost();

	/** Logs in as user at the party's place, lists the parties and taps the party's row. */
	private DinnerPartyDetail open(Map<String, String> user, Map<String, String> party) {
		Map<String, String> res = store().get("restaurant", party.get("can_res_id"));
		// The user is placed at the party's restaurant, and the party list is queried from that
		// position.
		login(user, res.get("latitude"), res.get("longitude"));
		DinnerPartyActivity list = (DinnerPartyActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), DinnerPartyActivity.class), null);
		// More than two list positions means at least one party row is present. The id check waits
		// for this party to head the list before row 1 is tapped.
		assertTrue(h.waitFor(() -> list.listView.getCount() > 2
				&& party.get("id").equals(((UserProfile) DinnerPartyActivity.activityList.get(0)).getUserId())));
		tapRow(list.listView, 1);
		DinnerPartyDetail detail = (DinnerPartyDetail) h.next();
		assertEquals(party.get("can_title"), detail.nameText.getText().toString());
		return detail;
	}

	/** Waits until the enrolment state has come (non-owners) and the view has been recorded. */
	private void loaded(DinnerPartyDetail d, Map<String, String> party) {
		// A view row (operate_type 4) must exist. The enrol text must also be hidden (as for the
		// organizer), already wired for taps, or already reading 已报名.
		assertTrue(h.waitFor(() -> !store().where("activity_operate", "activity_id", party.get("id"), "operate_type", "4").isEmpty()
				&& (d.enterForText.getVisibility() != View.VISIBLE || d.enterForText.hasOnClickListeners()
						|| d.enterForText.getText().toString().equals("已报名"))));
	}

	private static Map<String, String> fresh(Map<String, String> row, String table) {
		// Reads the row again by id, so counters changed after the helper returned it are seen.
		return store().get(table, row.get("id"));
	}

	private static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Asserting the dialog is showing makes a missing confirmation fail at this point.
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void showsThePartyAndRecordsTheView() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("川菜馆"), "川菜小聚", "visit", "2", "enter_num", "1");
		DinnerPartyDetail d = open(me, party);
		loaded(d, party);
		List<String> texts = AppHost.texts(d.getWindow().getDecorView());
		// The texts show the counts as loaded, visit 2 and enter_num 1, before this view is added.
		assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("阿花", Store.age("1990-01-01") + "岁", "AA", "性别不限 3位",
				"川菜馆", "聚餐", "2099-01-01 19:30:00", "一起吃饭", "1人报名", "2人看过", "共0条评论", "报名")));
		assertEquals(View.GONE, d.myStartLayout.getVisibility());
		// Opening the screen recorded one more view, taking visit from 2 to 3.
		assertEquals("3", fresh(party, "activity").get("visit"));
	}

	@Test
	public void listsAndPagesCommentsAndOpensACommenter() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0"), guest = user("老李", "1");
		Map<String, String> party = party(host, restaurant("湘菜馆"), "湘菜局", "comment_num", "12");
		// Create times run from 10:11 for 评论1 to 10:22 for 评论12, so 评论12 is the newest.
		for (int i = 1; i <= 12; i++)
			store().insert("activity_comment", Store.row("activity_id", party.get("id"), "user_id", guest.get("id"), "content", "评论" + i,
					"create_time", "2024-01-01 10:" + (10 + i) + ":00.0"));
		DinnerPartyDetail d = open(me, party);
		// Only 10 of the 12 comments form the first page.
		assertTrue(h.waitFor(() -> DinnerPartyDetail.commentList.size() == 10));
		assertEquals("共12条评论", d.commentCountText.getText().toString());
		// Position 1 holds the newest comment, and its time is shown without seconds.
		View first = d.commentListView.getAdapter().getView(1, null, d.commentListView);
		assertTrue(AppHost.texts(first).containsAll(java.util.Arrays.asList("老李", "评论12", "2024-01-01 10:22")));
		loadMore(d.commentListView);
		assertTrue(h.waitFor(() -> DinnerPartyDetail.commentList.size() == 12));
		// The row view built before paging is tapped, and its avatar opens the commenter's
		// profile.
		first.findViewById(R.id.name_picture).performClick();
		Intent profile = shadowOf(d).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(guest.get("id"), profile.getStringExtra("target_id"));
	}

	@Test
	public void enrolsAfterConfirmingAndTellsTheOrganizer() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("粤菜馆"), "早茶");
		DinnerPartyDetail d = open(me, party);
		loaded(d, party);
		d.enterForText.performClick();
		confirm();
		assertTrue(h.toast("报名成功！"));
		assertEquals("已报名", d.enterForText.getText().toString());
		assertNotNull(store().first("activity_operate", "activity_id", party.get("id"), "user_id", me.get("id"), "operate_type", "1"));
		// enter_num reads 1, and a message from the enrolling user to the organizer names the user
		// and the party title.
		assertEquals("1", fresh(party, "activity").get("enter_num"));
		assertNotNull(store().first("message", "send_userid", me.get("id"), "recevie_userid", host.get("id"), "content", "小王报名了您的活动早茶!"));
		// Seen again, the party shows the enrolment and takes no tap.
		d.finish();
		// The party is opened again from the list to show that the enrolment is read back from the
		// store.
		DinnerPartyDetail again = open(me, party);
		loaded(again, party);
		assertEquals("已报名", again.enterForText.getText().toString());
		assertFalse(again.enterForText.hasOnClickListeners());
	}

	@Test
	public void enrolmentKeepsToTheSexRuleAndTheNumberOfPeople() {
		Map<String, String> me = user("小丽", "0"), host = user("阿强", "1");
		Map<String, String> menOnly = party(host, restaurant("烧烤店"), "男士专场", "target_type", "1");
		// The user made with "0" tries a party with target_type 1 and is turned away by a toast
		// before any confirmation, so no AlertDialog exists.
		DinnerPartyDetail d = open(me, menOnly);
		loaded(d, menOnly);
		d.enterForText.performClick();
		assertEquals("性别不符合要求，不能报名!", toast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		d.finish();
		// people_num 1 with enter_num 1 leaves no place. The dialog still appears, but the
		// enrolment fails, the text stays 报名 and no operate_type 1 row is stored.
		Map<String, String> full = party(host, restaurant("面馆"), "两人面", "people_num", "1", "enter_num", "1");
		DinnerPartyDetail f = open(me, full);
		loaded(f, full);
		f.enterForText.performClick();
		confirm();
		assertTrue(h.toast("报名失败！"));
		assertEquals("报名", f.enterForText.getText().toString());
		assertNull(store().first("activity_operate", "activity_id", full.get("id"), "operate_type", "1"));
	}

	@Test
	public void reportsAfterConfirming() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("茶馆"), "喝茶");
		DinnerPartyDetail d = open(me, party);
		loaded(d, party);
		d.findViewById(R.id.report).performClick();
		confirm();
		assertTrue(h.toast("举报成功！"));
		assertNotNull(store().first("activity_operate", "activity_id", party.get("id"), "user_id", me.get("id"), "operate_type", "3"));
		// A report stores operate_type 3 and adds no enrolment.
		assertNull(store().first("activity_operate", "activity_id", party.get("id"), "operate_type", "1"));
	}

	@Test
	public void commentsAndShowsTheCommentAtOnce() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("饺子馆"), "吃饺子");
		DinnerPartyDetail d = open(me, party);
		loaded(d, party);
		d.sendMessageButton.performClick();
		// An empty comment is refused with a toast only.
		assertEquals("请输入评论内容!", toast());
		d.commentEdit.setText("算我一个");
		d.sendMessageButton.performClick();
		// The edit field is cleared at once, before the new comment appears in the list.
		assertEquals("", d.commentEdit.getText().toString());
		assertTrue(h.waitFor(() -> AppHost.texts(d.commentListView).contains("算我一个")
				&& store().first("activity_comment", "activity_id", party.get("id"), "content", "算我一个") != null));
		// comment_num reads 1, and exactly one comment row exists for the party.
		assertEquals("1", fresh(party, "activity").get("comment_num"));
		assertEquals(1, store().where("activity_comment", "activity_id", party.get("id")).size());
	}

	@Test
	public void organizerManagesApplicantsAndComments() {
		Map<String, String> host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("日料店"), "寿司", "visible_range", "1");
		DinnerPartyDetail d = open(host, party);
		loaded(d, party);
		// For the organizer the owner bar shows and the enrol text is hidden. visible_range 1
		// shows as 好友可见.
		assertEquals(View.VISIBLE, d.myStartLayout.getVisibility());
		assertEquals(View.GONE, d.enterForText.getVisibility());
		assertTrue(AppHost.texts(d.getWindow().getDecorView()).contains("好友可见"));
		d.findViewById(R.id.takepartinmessager).performClick();
		Intent manage = shadowOf(d).getNextStartedActivity();
		assertEquals(takepartinmanger.class.getName(), manage.getComponent().getClassName());
		assertEquals(party.get("id"), manage.getStringExtra("id"));
		assertEquals(host.get("id"), manage.getStringExtra("userid"));
		assertEquals("寿司", manage.getStringExtra("cantitle"));
		// The comment button swaps the owner bar for the comment box, and sending swaps them back.
		d.findViewById(R.id.commentbutton).performClick();
		assertEquals(View.VISIBLE, d.commentLayout.getVisibility());
		d.commentEdit.setText("欢迎报名");
		d.sendMessageButton.performClick();
		assertEquals(View.GONE, d.commentLayout.getVisibility());
		assertEquals(View.VISIBLE, d.myStartLayout.getVisibility());
		d.getWindow().getDecorView().clearFocus();
		long t = SystemClock.uptimeMillis();
		// With no view focused, a touch on the screen is not consumed.
		assertFalse(d.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
	}

	@Test
	public void sharesThePartyAndOpensTheOrganizer() {
		Map<String, String> me = user("小王", "1"), host = user("阿花", "0");
		Map<String, String> party = party(host, restaurant("西餐厅"), "牛排");
		DinnerPartyDetail d = open(me, party);
		d.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing goes through a chooser wrapping a send intent whose text starts with the app's
		// share sentence.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("我正在使用饭聊APP"));
		d.headPicture.performClick();
		Intent profile = shadowOf(d).getNextStartedActivity();
		assertEquals(FriendInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(host.get("id"), profile.getStringExtra("target_id"));
	}
}
