/*
 * Checks the old-flow login screen against the StubServer. A good sign-in must save the session
 * and move on. A wrong password or an unreachable server must show an alert while the screen
 * stays. The two third-party buttons must fail without leaving, and the register and forgot
 * buttons must open their screens. account seeds a user row, and open and signIn build the screen
 * as its callers do; each test uses a fresh AppHost.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.util2.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Random;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** A stored account with a fresh name and password pw. */
	static Map<String, String> account(String pw) {
		// Draws a number below 1,000,000,000 and pads it to nine digits, giving names like
		// u000123456; a clash with an earlier run is unlikely but not ruled out.
		String name = "u" + String.format("%09d", new Random().nextInt(1000000000));
		// The stored password is SignUtil.sign of the plain text, while the screen is typed the
		// plain text; the returned row carries the id the session check compares.
		return StubServer.ensureStarted().store().insert("user", Store.row("username", name, "password", SignUtil.sign(pw),
				"nick_name", "老用户", "sex", "1"));
	}

	/** The old-flow login screen as its callers open it (no extras). */
	static LoginActivity open(AppHost host) {
		return (LoginActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), null);
	}

	private static LoginActivity signIn(AppHost host, String name, String pw) {
		LoginActivity login = open(host);
		((EditText) login.findViewById(R.id.username_edit)).setText(name);
		((EditText) login.findViewById(R.id.password_edit)).setText(pw);
		login.findViewById(R.id.signin_button).performClick();
		return login;
	}

	@Test
	public void signInSavesSessionAndOpensStart() {
		Map<String, String> u = account("secret1");
		AppHost host = new AppHost();
		LoginActivity login = signIn(host, u.get("username"), "secret1");
		assertTrue(host.waitFor(() -> host.current() instanceof StartActivity));
		assertTrue(login.isFinishing());
		SharedPreferences user = app.getSharedPreferences("user", 0);
		assertEquals(u.get("username"), user.getString("username", null));
		// The session keeps the server row's id under userid, next to the name.
		assertEquals(u.get("id"), user.getString("userid", null));
		// The password goes in the POST body, not the URL.
		assertFalse(host.server().lastQuery("user/login").contains("password"));
		// The test requires settle to report true after the sign-in.
		assertTrue(host.settle());
		// Stopping the start screen ends its banner timer.
		ActivityThread.currentActivityThread().getInstrumentation().callActivityOnStop(host.current());
	}

	@Test
	public void wrongPasswordShowsServerMessageAndStays() {
		Map<String, String> u = account("secret1");
		AppHost host = new AppHost();
		LoginActivity login = signIn(host, u.get("username"), "secret9");
		AlertDialog dialog = host.alert();
		assertEquals("验证信息", shadowOf(dialog).getTitle().toString());
		assertEquals("用户名或密码错误", shadowOf(dialog).getMessage().toString());
		// The progress dialog must be closed even though the sign-in failed.
		assertFalse(login.progressDialog.isShowing());
		assertFalse(login.isFinishing());
		// A failed sign-in writes no session, so userid has no value.
		assertNull(app.getSharedPreferences("user", 0).getString("userid", null));
	}

	@Test
	public void unreachableServerShowsTheNetworkError() {
		AppHost host = new AppHost();
		AppHost.unreachable(() -> {
			// no reply: the dialog closes and the network error is shown
			LoginActivity login = signIn(host, "u000000001", "secret1");
			assertEquals("网络连接异常", shadowOf(host.alert()).getMessage().toString());
			assertFalse(login.progressDialog.isShowing());
		});
	}

	@Test
	public void weiboSignInFailsWithoutToken() {
		AppHost host = new AppHost();
		LoginActivity login = open(host);
		// accessToken is static, so it is cleared first; otherwise a token left by an earlier test
		// would carry over into this one.
		LoginActivity.accessToken = null;
		login.findViewById(R.id.imageButton1).performClick();
		host.run(200);
		assertNull(LoginActivity.accessToken);
		// Without a token the click ends quietly: no toast and no next screen.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(host.next());
	}

	@Test
	public void tencentSignInShowsItsError() {
		AppHost host = new AppHost();
		LoginActivity login = open(host);
		login.findViewById(R.id.imageButton2).performClick();
		host.run(200);
		// The toast shows the sign-in error as reported, with its code, its message and an empty
		// detail.
		assertEquals("onError:  code:-1, msg:登录服务不可用, detail:", ShadowToast.getTextOfLatestToast());
		assertNull(host.next());
	}

	@Test
	public void registerAndForgotOpenTheirScreens() {
		AppHost host = new AppHost();
		LoginActivity login = open(host);
		login.findViewById(R.id.buttonRegiste).performClick();
		// host.next() returns the screen the last click started, one per call, so each button is
		// checked right after its own click.
		assertTrue(host.next() instanceof RegisteActivity);
		login.findViewById(R.id.forget_button).performClick();
		assertTrue(host.next() instanceof ResetPassword);
	}
}
