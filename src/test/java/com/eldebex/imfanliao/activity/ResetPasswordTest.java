/*
 * Robolectric tests for the password reset screen. Each test makes a fresh account with password
 * oldpass1, requests a code and answers the result dialog through answer. A phone account then
 * submits a new password with the code the server issued, and a mail account also opens its mail
 * site. An unknown account and a wrong code are refused and leave the password unchanged.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.util2.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Random;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

	/** An account signed up with a fresh mobile number (or e-mail) and password oldpass1. */
	private static Map<String, String> account(boolean email) {
		// "18" plus nine zero-padded random digits gives an 11-digit number.
		String phone = "18" + String.format("%09d", new Random().nextInt(1000000000));
		// A mail account uses "e" plus the number as its username, with an empty mobile, and puts
		// the number into its e-mail address.
		return StubServer.ensureStarted().store().insert("user", Store.row("username", email ? "e" + phone : phone,
				"password", SignUtil.sign("oldpass1"), "mobile", email ? "" : phone, "email", email ? phone + "@mail.example" : ""));
	}

	/** The reset screen as the old-flow login screen opens it. */
	private static ResetPassword open(AppHost host, String name) {
		ResetPassword reset = (ResetPassword) host.open(new Intent(RuntimeEnvironment.getApplication(), ResetPassword.class), null);
		((EditText) reset.findViewById(R.id.rest_username)).setText(name);
		return reset;
	}

	/** Waits for the result dialog, checks its message and taps its OK button. */
	private static void answer(AppHost host, String title, String message) {
		// The title and message identify which step the dialog answers.
		AlertDialog dialog = host.alert();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		// Toasts are cleared before tapping OK, so a toast seen afterwards comes from that tap.
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
	}

	@Test
	public void codeRequestThenNewPasswordWithTheCode() {
		Map<String, String> u = account(false);
		String phone = u.get("mobile");
		AppHost host = new AppHost();
		ResetPassword reset = open(host, phone);
		reset.findViewById(R.id.reset_getcode).performClick();
		answer(host, "获取验证码", "验证码已发送到您的手机");
		assertEquals("请查收验证码", ShadowToast.getTextOfLatestToast());
		((EditText) reset.findViewById(R.id.rest_pass)).setText("newpass1");
		((EditText) reset.findViewById(R.id.reset_code)).setText(StubServer.ensureStarted().verifyCode(phone));
		reset.findViewById(R.id.reset_submit).performClick();
		answer(host, "验证信息", "密码修改成功");
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The stored password becomes the signature of the new password.
		assertEquals(SignUtil.sign("newpass1"), u.get("password"));
		// The change request text never contains the word "Password".
		assertFalse(host.server().lastQuery("user/modPw").contains("Password"));
	}

	@Test
	public void mailAccountOpensItsMailSite() {
		Map<String, String> u = account(true);
		AppHost host = new AppHost();
		open(host, u.get("email")).findViewById(R.id.reset_getcode).performClick();
		answer(host, "获取验证码", "验证码已发送到您的邮箱");
		Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		// The mail site address is "mail." followed by the e-mail domain.
		assertEquals(Uri.parse("http://mail.mail.example"), mail.getData());
		assertEquals("请查收验证码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownAccountAndWrongCodeAreRefused() {
		Map<String, String> u = account(false);
		AppHost host = new AppHost();
		// A random "139" number with 8 more digits, not the account made above.
		ResetPassword reset = open(host, "139" + String.format("%08d", new Random().nextInt(100000000)));
		reset.findViewById(R.id.reset_getcode).performClick();
		answer(host, "获取验证码", "用户不存在");
		// A refused request ends at the dialog and shows no toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Robolectric's record of shown dialogs is cleared before the second request.
		ShadowAlertDialog.reset();
		((EditText) reset.findViewById(R.id.rest_username)).setText(u.get("mobile"));
		((EditText) reset.findViewById(R.id.rest_pass)).setText("newpass1");
		((EditText) reset.findViewById(R.id.reset_code)).setText("123");
		reset.findViewById(R.id.reset_submit).performClick();
		answer(host, "验证信息", "验证码错误");
		assertNull(ShadowToast.getTextOfLatestToast());
		// A wrong code leaves the old password in place.
		assertEquals(SignUtil.sign("oldpass1"), u.get("password"));
	}
}
