/*
 * Tests AccountManage in both sign-in states, which it reads from the "user" preferences. Signed
 * in, it shows the username, hides reset-password, and its rows start the profile (with user_id),
 * change-password, barcode and search screens; log-off clears userid and relabels in place, and a
 * second log-off says no one is signed in. Signed out, it hides change-password and offers
 * reset-password and login; login also finishes the screen.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountManageTest {

	/**
	 * Robolectric starts each test with empty preferences, which the signed-out test relies on
	 * since it writes nothing.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** The account screen as the menu opens it, for the user in the preferences if any. */
	private AccountManage open(boolean signedIn) {
		if (signedIn) {
			// Written before the screen opens, because the screen sets its label and rows from
			// these values while opening.
			app.getSharedPreferences("user", 0).edit().putString("username", "13800000077").putString("userid", "77").commit();
		}
		return (AccountManage) new AppHost().open(new Intent(app, AccountManage.class), null);
	}

	private static String label(AccountManage screen) {
		return ((TextView) screen.findViewById(R.id.logout_text)).getText().toString();
	}

	@Test
	public void signedInOpensProfileAndChangePasswordThenLogsOff() {
		AccountManage screen = open(true);
		assertEquals("13800000077", label(screen));
		assertEquals(View.GONE, screen.findViewById(R.id.resetpassword).getVisibility());
		// AppHost.tap clicks the view and returns the intent that the click started.
		Intent profile = tap(screen, R.id.login);
		assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("77", profile.getStringExtra("user_id"));
		assertEquals(ModPass.class.getName(), tap(screen, R.id.modpassword).getComponent().getClassName());
		assertEquals(CaptureActivity.class.getName(), tap(screen, R.id.btn_barcode).getComponent().getClassName());
		assertEquals(SearchActivity.class.getName(), tap(screen, R.id.btn_search).getComponent().getClassName());

		// Log-off updates the open screen as well as the preferences: the label turns back to
		// "请登录" without reopening.
		tap(screen, R.id.logoff);
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		assertEquals("请登录", label(screen));
		assertNull(app.getSharedPreferences("user", 0).getString("userid", null));
		// With userid gone, a second log-off only shows a toast.
		tap(screen, R.id.logoff);
		assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void signedOutOffersResetAndLogin() {
		AccountManage screen = open(false);
		assertEquals("请登录", label(screen));
		assertEquals(View.GONE, screen.findViewById(R.id.modpassword).getVisibility());
		assertEquals(ResetPassword.class.getName(), tap(screen, R.id.resetpassword).getComponent().getClassName());
		assertEquals(LoginActivity.class.getName(), tap(screen, R.id.login).getComponent().getClassName());
		// The login row starts LoginActivity and also finishes the account screen.
		assertTrue(screen.isFinishing());
	}
}
