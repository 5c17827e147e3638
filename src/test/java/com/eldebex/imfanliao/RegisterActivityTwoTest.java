/*
 * Exercises the second registration step in its two modes. In register mode it is opened with step
 * one's profile extras; in reset mode it is opened with the extra from set to reset. Requests go
 * to a running StubServer, so tests read back the sent verification code and the stored rows from
 * it. They wait on AppHost for the toasts, alerts and activities that arrive asynchronously. Each
 * test uses a random phone number or a newly created account so that tests don't collide in the
 * shared store.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.eldebex.imfanliao.util2.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;
import java.util.Random;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTwoTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private static String freshPhone() {
		// Always eleven characters: "15" plus nine zero-padded digits, e.g. nextInt returning 42
		// gives "15000000042".
		return "15" + String.format("%09d", new Random().nextInt(1000000000));
	}

	/** Step two as step one opens it (register mode), step one still open beneath it. */
	private RegisterActivityTwo registerStep(AppHost host, File picture) {
		// Step one is opened first so it sits beneath step two; a successful registration must
		// finish it too, which the test checks through RegisterActivityOne.instance.
		host.open(new Intent(app, RegisterActivityOne.class), null);
		return (RegisterActivityTwo) host.open(new Intent(app, RegisterActivityTwo.class).putExtra("nick_name", "阿花")
				.putExtra("birthday", "1990-03-15").putExtra("sex", "0").putExtra("picPath", picture.getPath()), null);
	}

	/** Step two as the login screen's forgot-password link opens it. */
	private RegisterActivityTwo resetStep(AppHost host) {
		// Reset mode carries no profile extras, and the title switches to the reset-password text.
		return (RegisterActivityTwo) host.open(new Intent(app, RegisterActivityTwo.class).putExtra("from", "reset"), null);
	}

	private static void type(RegisterActivityTwo two, String phone, String pw) {
		((EditText) two.findViewById(R.id.edit_phone_number)).setText(phone);
		((EditText) two.findViewById(R.id.edit_password)).setText(pw);
	}

	/** Asks for a code and waits for the app's answer toast. */
	private static void getCode(AppHost host, RegisterActivityTwo two) {
		// Clearing toasts first means the wait below can only be satisfied by the answer to this
		// request, not by an earlier toast.
		ShadowToast.reset();
		two.findViewById(R.id.reset_getcode).performClick();
		// The server answers off the main thread, so the test waits until a toast appears.
		assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
	}

	private static void submit(RegisterActivityTwo two, String code) {
		((EditText) two.findViewById(R.id.verify_code)).setText(code);
		two.findViewById(R.id.button_next).performClick();
	}

	@Test
	public void registrationStoresAccountWithAvatarAndOpensTabs() {
		AppHost host = new AppHost();
		File picture = AppHost.photo(new File(app.getCacheDir(), "avatar1.JPEG"), 400, 300);
		RegisterActivityTwo two = registerStep(host, picture);
		String phone = freshPhone();
		type(two, phone, "pass123");
		getCode(host, two);
		assertEquals("请查收验证码", ShadowToast.getTextOfLatestToast());
		// Running the main looper for 1.5 s lets the countdown start: the button is disabled and
		// its label ends with the seconds unit.
		host.run(1500);
		assertFalse(two.getCodeButton.isEnabled());
		assertTrue(two.getCodeButton.getText().toString().endsWith("秒"));
		// The code is read back from the stub server, so the test submits exactly what was sent to
		// that phone.
		submit(two, StubServer.ensureStarted().verifyCode(phone));
		// Registration ends asynchronously, so the test waits until a TabMainActivity is among the
		// host's activities.
		assertTrue(host.waitFor(() -> host.activities.stream().anyMatch(a -> a instanceof TabMainActivity)));
		assertTrue(ShadowToast.showedToast("注册成功"));
		assertTrue(two.isFinishing() && RegisterActivityOne.instance.isFinishing());
		Map<String, String> u = StubServer.ensureStarted().store().first("user", "username", phone);
		// The store holds SignUtil.sign of the typed password, and the registration query must not
		// contain the word password.
		assertEquals(SignUtil.sign("pass123"), u.get("password"));
		assertFalse(host.server().lastQuery("user/reg").contains("password"));
		assertEquals("阿花", u.get("nick_name"));
		assertEquals("1990-03-15", u.get("birthday"));
		assertEquals("0", u.get("sex"));
		// The stored avatar name keeps the uploaded file name as its suffix behind a prefix.
		assertTrue(u.get("avatar"), u.get("avatar").endsWith("_avatar1.JPEG"));
		SharedPreferences user = app.getSharedPreferences("user", 0);
		assertEquals(phone, user.getString("username", null));
		assertEquals(u.get("id"), user.getString("userid", null));
		// The profile is fetched alongside the avatar's change_info, so only the jid is sure to be in it.
		assertTrue(host.waitFor(() -> user.getString("jid", null) != null));
		assertEquals(u.get("jid"), user.getString("jid", null));
		assertTrue(host.settle());
	}

	@Test
	public void resetWithCodeChangesPasswordAndOpensLogin() {
		// The assert after the reset reads u again, so u has to show the account's stored
		// password, not a copy taken at creation.
		Map<String, String> u = LoginActivityTest.account("oldpass1", "小刚");
		AppHost host = new AppHost();
		RegisterActivityTwo two = resetStep(host);
		assertEquals("重置密码", ((TextView) two.findViewById(R.id.title_login)).getText().toString());
		type(two, u.get("username"), "newpass1");
		getCode(host, two);
		assertEquals("请查收验证码", ShadowToast.getTextOfLatestToast());
		submit(two, StubServer.ensureStarted().verifyCode(u.get("username")));
		// Reset reports its result in an alert; confirming it toasts and opens LoginActivity.
		AlertDialog dialog = host.alert();
		assertEquals("密码修改成功", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertTrue(host.next() instanceof LoginActivity);
		assertEquals(SignUtil.sign("newpass1"), u.get("password"));
		assertFalse(host.server().lastQuery("user/modPw").contains("Password"));
	}

	@Test
	public void codeIsSentOnlyToAFreePhoneOnRegisterAndAKnownOneOnReset() {
		Map<String, String> u = LoginActivityTest.account("oldpass1", "小刚");
		AppHost host = new AppHost();
		// The picture file doesn't exist here; only the phone number matters for the code request.
		RegisterActivityTwo two = registerStep(host, new File("none.JPEG"));
		type(two, u.get("username"), "pass123");
		getCode(host, two);
		// Register mode refuses a phone that already has an account; reset mode refuses an unknown
		// phone, and the server holds no code for it.
		assertEquals("用户名已存在，请确认！", ShadowToast.getTextOfLatestToast());
		RegisterActivityTwo reset = resetStep(host);
		String phone = freshPhone();
		type(reset, phone, "pass123");
		getCode(host, reset);
		assertEquals("用户名不存在或有误，请确认！", ShadowToast.getTextOfLatestToast());
		assertNull(StubServer.ensureStarted().verifyCode(phone));
	}

	@Test
	public void wrongCodeIsRefused() {
		Map<String, String> u = LoginActivityTest.account("oldpass1", "小刚");
		AppHost host = new AppHost();
		RegisterActivityTwo two = registerStep(host, new File("none.JPEG"));
		String phone = freshPhone();
		type(two, phone, "pass123");
		getCode(host, two);
		ShadowToast.reset();
		// Prefixing the real code with "x" makes it wrong while leaving the server's stored code
		// unchanged.
		submit(two, "x" + StubServer.ensureStarted().verifyCode(phone));
		assertTrue(host.toast("手机验证码错误"));
		// A refused code creates no user row.
		assertNull(StubServer.ensureStarted().store().first("user", "username", phone));

		RegisterActivityTwo reset = resetStep(host);
		type(reset, u.get("username"), "newpass1");
		getCode(host, reset);
		// A wrong code in reset mode ends in an error alert; confirming it shows no toast, starts
		// nothing and keeps the old password.
		submit(reset, "000000x");
		AlertDialog dialog = host.alert();
		assertEquals("验证码错误", shadowOf(dialog).getMessage().toString());
		ShadowToast.reset();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(host.next());
		assertEquals(SignUtil.sign("oldpass1"), u.get("password"));
	}

	@Test
	public void malformedInputSendsNothing() {
		AppHost host = new AppHost();
		RegisterActivityTwo two = resetStep(host);
		// Seven digits fail the phone format check before any request is sent.
		type(two, "1500000", "pass123");
		two.findViewById(R.id.reset_getcode).performClick();
		assertEquals("手机号格式输入不正确！", ShadowToast.getTextOfLatestToast());
		// A four-character password and an empty code are each refused on submit, before any
		// request.
		type(two, freshPhone(), "pass");
		submit(two, "123456");
		assertEquals("密码输入格式不正确！", ShadowToast.getTextOfLatestToast());
		type(two, freshPhone(), "pass123");
		submit(two, "");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// None of the refused inputs opened the progress dialog, so the field is still null.
		assertNull(two.dialog);
	}
}
