/*
 * Robolectric tests for the profile screen, run against the stub server. The logged-in user's row
 * from AroundActivityTest.login is filled with profile fields, and the screen is opened with that
 * user's id. The tests then check both the widgets and the same row map, which later assertions
 * expect to reflect what the server stored. Each test starts through open, which waits for the
 * profile to arrive before anything is touched.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * Later assertions read mobile, mobile_check and the other fields back from this map after
	 * server calls, so it must be the row the stub server updates, not a copy.
	 */
	private final Map<String, String> user = AroundActivityTest.login();

	/** Opens the profile as AccountManage's AccountClickListener does, with the user's id. */
	private UserInfoActivity open(String mobile, String checked) {
		// These fields overwrite the login row before the screen loads it. The mobile and checked
		// arguments let each test pick a bound-and-verified phone ("1") or an unbound one ("0").
		user.putAll(Store.row("nick_name", "食客", "bbs_nick_name", "张三", "sex", "0", "birthday", "1990-01-01", "mobile", mobile,
				"mobile_check", checked, "email", "a@example.com", "avatar", "u1_a.jpg"));
		UserInfoActivity a = (UserInfoActivity) host.open(new Intent(app, UserInfoActivity.class).putExtra("user_id", user.get("id")), null);
		// The nickname field is only filled once the asynchronous profile load has answered.
		// Waiting for it keeps the assertions from racing the load.
		assertTrue(host.waitFor(() -> a.nicknameEdit.getText().length() > 0));
		return a;
	}

	@Test
	public void profileIsShown() {
		UserInfoActivity a = open("13812345678", "1");
		// The expected values follow the order of the view ids, and mobile_check "1" is shown as
		// "已验证".
		assertEquals(Arrays.asList(user.get("jid"), "食客", "张三", "1990-01-01", "a@example.com", "13812345678", "已验证"),
				Arrays.asList(text(a, R.id.userinfo_jujuid), text(a, R.id.userinfo_nickname), text(a, R.id.userinfo_realname),
						text(a, R.id.userinfo_birthday), text(a, R.id.userinfo_email), text(a, R.id.userinfo_phone),
						text(a, R.id.userinfo_phone_check)));
		// Sex "0" from the row selects the male radio button.
		assertTrue(a.maleRadio.isChecked());
		// A verified phone locks the phone field, so it can't be changed on this screen.
		assertFalse(a.phoneEdit.isEnabled());
		// Loading the profile also copies the avatar name into the "user" preferences.
		assertEquals("u1_a.jpg", app.getSharedPreferences("user", 0).getString("avatar", null));
	}

	@Test
	public void phoneIsBoundWithTheCodeReceived() throws Exception {
		// An empty, unchecked mobile leaves the phone field editable, which binding needs.
		UserInfoActivity a = open("", "0");
		assertTrue(a.phoneEdit.isEnabled());
		// The code the user got by SMS (asked for on the password reset screen).
		ApiClient.getResetPasswordVerifyCode(user.get("username"));
		a.phoneEdit.setText("13912345678");
		// Picks a code that can't match the server's: "111111" if the server holds "000000",
		// otherwise "000000". This makes the first bind fail.
		a.verifyCodeEdit.setText("000000".equals(host.server().verifyCode(user.get("username"))) ? "111111" : "000000");
		a.findViewById(R.id.userinfo_phone_bind).performClick();
		// Gives the refused reply time to arrive. mobile_check must still be "0" afterwards.
		host.run(500);
		assertEquals("0", user.get("mobile_check"));
		// Now the server's own code is entered, so the second bind succeeds.
		a.verifyCodeEdit.setText(host.server().verifyCode(user.get("username")));
		a.findViewById(R.id.userinfo_phone_bind).performClick();
		assertTrue(host.toast("绑定成功"));
		// A successful bind stores the new number and sets the check flag to "1" together.
		assertEquals(Arrays.asList("13912345678", "1"), Arrays.asList(user.get("mobile"), user.get("mobile_check")));
	}

	@Test
	public void editedProfileIsSavedAndAccountShown() {
		UserInfoActivity a = open("13812345678", "1");
		a.nicknameEdit.setText("新昵称");
		a.realNameEdit.setText("李四");
		a.femaleRadio.performClick();
		a.birthdayText.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so (1995, 5, 15) is 15 June and is shown as
		// "1995-06-15".
		picker.updateDate(1995, 5, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertEquals("1995-06-15", text(a, R.id.userinfo_birthday));
		a.findViewById(R.id.userinfo_update).performClick();
		// A successful save finishes the screen and returns to AccountManage.
		assertTrue(host.waitFor(() -> a.isFinishing()));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(AccountManage.class, host.current().getClass());
		// Choosing the female radio button saves sex as "1".
		assertEquals(Arrays.asList("新昵称", "李四", "1", "1995-06-15"),
				Arrays.asList(user.get("nick_name"), user.get("bbs_nick_name"), user.get("sex"), user.get("birthday")));
	}

	@Test
	public void saveChecksFieldsAndStaysWhenRefused() {
		UserInfoActivity a = open("13812345678", "0");
		// A nickname of only a space is refused as empty.
		a.nicknameEdit.setText(" ");
		a.findViewById(R.id.userinfo_update).performClick();
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		a.nicknameEdit.setText("食客");
		// A number starting 154 is refused as malformed, while 138 passes further down.
		a.phoneEdit.setText("15412345678");
		a.findViewById(R.id.userinfo_update).performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		a.phoneEdit.setText("13812345678");
		// A birthday in the future is refused before any request is sent.
		a.birthdayText.setText("2999-01-01");
		a.findViewById(R.id.userinfo_update).performClick();
		assertEquals("日期或时间不正确，请重新选择", ShadowToast.getTextOfLatestToast());
		// The account is gone from the server: the save is refused and the screen stays.
		a.birthdayText.setText("1990-01-01");
		host.server().store().delete("user", user);
		a.findViewById(R.id.userinfo_update).performClick();
		// Waits for the server's refusal. The screen must stay open, the progress dialog must be
		// dismissed and "修改失败" shown.
		host.run(800);
		assertFalse(a.isFinishing());
		assertFalse(a.progressDialog.isShowing());
		assertEquals("修改失败", ShadowToast.getTextOfLatestToast());
	}
}
