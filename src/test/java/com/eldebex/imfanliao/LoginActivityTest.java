/*
 * Drives the login screen against the stub server. account inserts a user row with a random phone
 * and a signed password. login fills both fields and taps sign in. The tests then check the saved
 * "user" preferences, the server's error dialog, local validation toasts and the back key. A
 * successful sign-in is not checked at once; its results are polled through host.waitFor until
 * they appear.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.EditText;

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

	/** A stored account with a fresh 11-digit phone as its name and password pw. */
	static Map<String, String> account(String pw, String nick) {
		// "13" plus nine zero-padded digits from 0 to 999,999,999 gives 11 digits; for example
		// nextInt returning 4217 gives 13000004217. A fresh number on each call keeps accounts
		// apart in the shared store.
		String phone = "13" + String.format("%09d", new Random().nextInt(1000000000));
		// The password column holds SignUtil.sign(pw), not pw itself. The jid column is "7"
		// followed by the phone, and the first test reads it back from the preferences.
		return StubServer.ensureStarted().store().insert("user", Store.row("username", phone, "password",
				SignUtil.sign(pw), "nick_name", nick, "sex", "0", "birthday", "1990-05-01", "jid", "7" + phone));
	}

	/** The login screen as TabMainActivity opens it. */
	private LoginActivity login(AppHost host, String name, String pw) {
		LoginActivity login = (LoginActivity) host.open(new Intent(app, LoginActivity.class), null);
		((EditText) login.findViewById(R.id.editText1)).setText(name);
		((EditText) login.findViewById(R.id.editText2)).setText(pw);
		// The click is made here, so each caller gets the screen after validation or the request
		// has already begun.
		login.findViewById(R.id.signin_button).performClick();
		return login;
	}

	@Test
	public void signInSavesSessionAndProfileAndOpensTabs() {
		Map<String, String> u = account("secret1", "小明");
		AppHost host = new AppHost();
		LoginActivity login = login(host, u.get("username"), "secret1");
		// TabMainActivity appearing among the host's activities shows the sign-in succeeded.
		// nick_name is waited for on its own rather than read once.
		assertTrue(host.waitFor(() -> host.activities.stream().anyMatch(a -> a instanceof TabMainActivity)));
		SharedPreferences user = app.getSharedPreferences("user", 0);
		assertTrue(host.waitFor(() -> "小明".equals(user.getString("nick_name", null))));
		assertTrue(login.isFinishing());
		assertEquals(u.get("username"), user.getString("username", null));
		// userid must equal the id column the store assigned to the row on insert.
		assertEquals(u.get("id"), user.getString("userid", null));
		assertEquals("0", user.getString("sex", null));
		assertEquals("7" + u.get("username"), user.getString("jid", null));
		// The typed name and password are kept and fill the next login screen.
		LoginActivity again = (LoginActivity) host.open(new Intent(app, LoginActivity.class), null);
		assertEquals(u.get("username"), ((EditText) again.findViewById(R.id.editText1)).getText().toString());
		assertEquals("secret1", ((EditText) again.findViewById(R.id.editText2)).getText().toString());
		assertTrue(host.settle());
	}

	@Test
	public void wrongPasswordShowsServerMessage() {
		Map<String, String> u = account("secret1", "小红");
		AppHost host = new AppHost();
		LoginActivity login = login(host, u.get("username"), "secret2");
		// host.alert yields the dialog shown for the refusal. Its text is the server's message,
		// and by then the progress dialog is already dismissed.
		AlertDialog dialog = host.alert();
		assertEquals("用户名或密码错误", shadowOf(dialog).getMessage().toString());
		assertFalse(login.progressDialog.isShowing());
		assertFalse(login.isFinishing());
		// No userid is saved, so the refused attempt left no session behind.
		assertNull(app.getSharedPreferences("user", 0).getString("userid", null));
	}

	@Test
	public void malformedInputIsRefusedBeforeAnyRequest() {
		AppHost host = new AppHost();
		// A 7-digit phone fails the phone check. The next attempt pairs a valid 11-digit phone
		// with a 5-character password, which fails the password check.
		LoginActivity login = login(host, "1380000", "secret1");
		assertEquals("手机号格式输入不正确！", ShadowToast.getTextOfLatestToast());
		login(host, "13800000000", "12345");
		assertEquals("密码输入格式不正确！", ShadowToast.getTextOfLatestToast());
		// The first screen's progressDialog was never created, so its attempt stopped before any
		// request.
		assertNull(login.progressDialog);
	}

	@Test
	public void backKeySendsTheAppHome() {
		AppHost host = new AppHost();
		LoginActivity login = (LoginActivity) host.open(new Intent(app, LoginActivity.class), null);
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent home = shadowOf(login).getNextStartedActivity();
		// Back starts a MAIN intent in the HOME category, sending the app to the launcher instead
		// of returning to an earlier screen.
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}
}
