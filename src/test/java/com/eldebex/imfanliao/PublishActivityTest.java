/*
 * Drives the party-publishing form against the stub store, with Parties supplying users,
 * restaurants and the saved session. The full test reaches the form from the discovery tab. It
 * fills the title, remark, people count and four radio groups, picks a date a year ahead and a
 * restaurant returned as an activity result. It then compares the saved activity row column by
 * column. Other tests cover the order of the validation toasts, the day wheel clamping to the
 * month's length, a refusal for an unknown user, and the confirm dialog raised by both the back
 * button and the back key.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.wheelselector.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {
	private final AppHost h = new AppHost();

	/**
	 * Opens the form directly rather than through discovery, for tests that only need the form.
	 */
	private PublishActivity open() {
		return (PublishActivity) h.open(new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class), null);
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** Picks next year's date in the time dialog. */
	private static void pickNextYear(PublishActivity p) {
		// Year item 0 is the current year, so item 1 picks next year. That keeps the date far past
		// the one-hour minimum the form checks.
		p.findViewById(R.id.date_time).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(1);
		d.findViewById(R.id.button_sure).performClick();
	}

	/** The venue as the restaurant picker hands it back. */
	private static void pickPlace(PublishActivity p, Map<String, String> res) {
		p.findViewById(R.id.l_foodplace).performClick();
		// The place row starts ShareSearchActivity. The test skips that screen and delivers its
		// result directly, with request code 1 and the res_name, res_id and res_type extras.
		Intent pick = shadowOf(p).getNextStartedActivity();
		assertEquals(ShareSearchActivity.class.getName(), pick.getComponent().getClassName());
		shadowOf(p).receiveResult(pick, 1, new Intent().putExtra("res_name", res.get("res_name")).putExtra("res_id", res.get("id"))
				.putExtra("res_type", "0"));
	}

	@Test
	public void publishesTheFilledForm() {
		Map<String, String> me = user("小王", "1");
		Map<String, String> res = restaurant("涮肉馆");
		// The session is saved before any screen opens, so the form works as this user at this
		// location.
		login(me, "39.116", "116.816");
		Parties.tab(h, 1);
		discovery_activity discovery = null;
		// The discovery screen is searched for among all the activities the host built, not taken
		// from tab's return value.
		for (Activity a : h.activities) if (a instanceof discovery_activity) discovery = (discovery_activity) a;
		discovery.findViewById(R.id.publish_msg).performClick();
		PublishActivity p = (PublishActivity) h.next();
		type(p, R.id.editText1, "涮肉走起");
		type(p, R.id.editText3, "冬天吃涮肉");
		// From the starting count of 1, plus, plus, minus gives 2, which is the people_num
		// compared in the saved row below.
		p.findViewById(R.id.imageView_plase).performClick();
		p.findViewById(R.id.imageView_plase).performClick();
		p.findViewById(R.id.imageView_minus).performClick();
		// These four radio choices, together with the form's defaults, produce the can_type,
		// target_type, custom_type and visible_range values compared below.
		p.findViewById(R.id.radio11).performClick();
		p.findViewById(R.id.radio21).performClick();
		p.findViewById(R.id.radio32).performClick();
		p.findViewById(R.id.radio41).performClick();
		pickNextYear(p);
		String date = ((TextView) p.findViewById(R.id.textView7)).getText().toString();
		// The shown date must begin with the current year plus one followed by "-".
		assertTrue(date, date.startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
		pickPlace(p, res);
		assertEquals("涮肉馆", ((TextView) p.findViewById(R.id.textView9)).getText().toString());
		p.findViewById(R.id.save_btn).performClick();
		assertTrue(h.toast("添加成功"));
		assertTrue(p.isFinishing());
		Map<String, String> a = store().first("activity", "user_id", me.get("id"));
		// The stored can_date is the shown text plus ":00.0", so the form shows minutes without
		// seconds. Comparing two Store.row maps checks all ten columns in one assertion.
		assertEquals(Store.row("can_title", "涮肉走起", "remark", "冬天吃涮肉", "people_num", "2", "visible_range", "1", "can_type", "2",
				"target_type", "3", "custom_type", "2", "can_res_id", res.get("id"), "can_res_type", "0", "can_date", date + ":00.0"),
				Store.row("can_title", a.get("can_title"), "remark", a.get("remark"), "people_num", a.get("people_num"), "visible_range",
						a.get("visible_range"), "can_type", a.get("can_type"), "target_type", a.get("target_type"), "custom_type",
						a.get("custom_type"), "can_res_id", a.get("can_res_id"), "can_res_type", a.get("can_res_type"), "can_date",
						a.get("can_date")));
	}

	@Test
	public void checksTheFormBeforeSending() {
		Map<String, String> me = user("小王", "1");
		login(me, "39.116", "116.816");
		PublishActivity p = open();
		// Minus at 1 stays at 1, and twelve plus taps stop at 10, so the count is held between 1
		// and 10.
		p.findViewById(R.id.imageView_minus).performClick();
		assertEquals("1", ((EditText) p.findViewById(R.id.editText2)).getText().toString());
		for (int i = 0; i < 12; i++) p.findViewById(R.id.imageView_plase).performClick();
		assertEquals("10", ((EditText) p.findViewById(R.id.editText2)).getText().toString());
		// Each save shows only the first failing check, in a fixed order. The order is: empty
		// title, empty content, a title over 20 characters (here 21), a date less than an hour
		// ahead (the initial date), and then no place.
		p.findViewById(R.id.save_btn).performClick();
		assertEquals("请先填写标题", toast());
		type(p, R.id.editText1, "标题");
		p.findViewById(R.id.save_btn).performClick();
		assertEquals("请先填写内容", toast());
		type(p, R.id.editText3, "内容");
		type(p, R.id.editText1, "一二三四五六七八九十一二三四五六七八九十一");
		p.findViewById(R.id.save_btn).performClick();
		assertEquals("标题请限制在20字以内", toast());
		type(p, R.id.editText1, "标题");
		p.findViewById(R.id.save_btn).performClick();
		assertEquals("选择当前时间1小时之后!", toast());
		pickNextYear(p);
		p.findViewById(R.id.save_btn).performClick();
		assertEquals("请选择或者添加地点!", toast());
		// Time is given for any request to reach the store. The store still holds no activity for
		// this user, so none of the refused saves sent one.
		h.run(300);
		assertTrue(store().where("activity", "user_id", me.get("id")).isEmpty());
		// plus on an empty people count leaves it empty
		type(p, R.id.editText2, "");
		p.findViewById(R.id.imageView_plase).performClick();
		assertEquals("", ((EditText) p.findViewById(R.id.editText2)).getText().toString());
	}

	@Test
	public void theDaysFollowTheChosenMonth() {
		login(user("小王", "1"), "39.116", "116.816");
		PublishActivity p = open();
		p.findViewById(R.id.date_time).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// a month of another length than this one, in next year
		int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
		// February is chosen unless it is February now, in which case January. Both are Calendar's
		// 0-based month values, so the chosen month differs in length from the current one.
		int month = Calendar.getInstance().get(Calendar.MONTH) == Calendar.FEBRUARY ? Calendar.JANUARY : Calendar.FEBRUARY;
		((WheelView) d.findViewById(R.id.year)).setCurrentItem(1);
		((WheelView) d.findViewById(R.id.mouth)).setCurrentItem(month);
		((WheelView) d.findViewById(R.id.day)).setCurrentItem(30);
		// Day item 30 would be the 31st, and the dialog clamps it to the month's last day. For
		// February of a non-leap year that is 28, so the text starts "YYYY-02-28 ".
		d.findViewById(R.id.button_sure).performClick();
		Calendar last = Calendar.getInstance();
		// clear() drops today's fields before set, so getActualMaximum depends only on the year
		// and month.
		last.clear();
		last.set(year, month, 1);
		String date = ((TextView) p.findViewById(R.id.textView7)).getText().toString();
		assertTrue(date, date.startsWith(String.format("%d-%02d-%02d ", year, month + 1, last.getActualMaximum(Calendar.DAY_OF_MONTH))));
	}

	@Test
	public void aRefusedPartyStaysOnTheForm() {
		// The session names id 99999, which this test never inserts into the store. The server
		// then refuses the party and the form reports the failure.
		Map<String, String> stranger = Store.row("id", "99999", "username", "13999999999", "nick_name", "无名");
		login(stranger, "39.116", "116.816");
		PublishActivity p = open();
		type(p, R.id.editText1, "没人认识我");
		type(p, R.id.editText3, "内容");
		pickNextYear(p);
		pickPlace(p, restaurant("小馆"));
		p.findViewById(R.id.save_btn).performClick();
		assertTrue(h.toast("添加失败"));
		assertFalse(p.isFinishing());
		// The typed title is still in its field after the refusal, and the form stays open.
		assertEquals("没人认识我", ((EditText) p.findViewById(R.id.editText1)).getText().toString());
	}

	@Test
	public void leavesOnlyAfterConfirming() {
		login(user("小王", "1"), "39.116", "116.816");
		PublishActivity p = open();
		p.findViewById(R.id.back_btn).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// button1 in the confirm dialog only dismisses it and keeps the form. The back key raises
		// the dialog again, and its button2 finishes the form.
		d.findViewById(R.id.button1).performClick();
		assertFalse(d.isShowing());
		assertFalse(p.isFinishing());
		// A full press, down and then up, is sent, as a real back key would send it.
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(p.isFinishing());
		Dialog back = ShadowDialog.getLatestDialog();
		assertTrue(back.isShowing());
		back.findViewById(R.id.button2).performClick();
		assertTrue(p.isFinishing());
	}
}
