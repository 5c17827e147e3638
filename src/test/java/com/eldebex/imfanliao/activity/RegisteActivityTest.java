/*
 * Robolectric tests for the registration screen. The helper register fills the name and password
 * and taps sign up. The tests check that the server stores the SignUtil signature of the trimmed
 * account's password, with no raw password in the request, and that an existing name shows the
 * server's message. A password with disallowed characters must be refused before any request, and
 * an unreachable server must end with a failure toast.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RegisteActivityTest {

	/** The register screen as the old-flow login screen opens it, with the sign button tapped. */
	private static RegisteActivity register(AppHost host, String name, String pw) {
		RegisteActivity reg = (RegisteActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), RegisteActivity.class), null);
		((EditText) reg.findViewById(R.id.username_edit)).setText(name);
		((EditText) reg.findViewById(R.id.password_edit)).setText(pw);
		// Clearing earlier toasts ensures the latest toast comes from this tap.
		ShadowToast.reset();
		reg.findViewById(R.id.sign_button).performClick();
		return reg;
	}

	@Test
	public void registrationStoresAccountAndOpensLogin() {
		AppHost host = new AppHost();
		String name = "r" + System.nanoTime();
		// The name is padded with spaces. The store lookup by the bare name below proves it was
		// trimmed.
		register(host, " " + name + " ", "abc_123");
		assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity));
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		Map<String, String> u = StubServer.ensureStarted().store().first("user", "username", name);
		assertEquals(SignUtil.sign("abc_123"), u.get("password"));
		// The registration request text never contains the word "password".
		assertFalse(host.server().lastQuery("user/reg").contains("password"));
	}

	@Test
	public void takenNameShowsServerMessageAndBadPasswordSendsNothing() {
		Map<String, String> u = LoginActivityTest.account("secret1");
		AppHost host = new AppHost();
		register(host, u.get("username"), "abc_123");
		assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("注册失败:手机号码已注册", ShadowToast.getTextOfLatestToast());
		// A failed registration leaves the existing account's signed password unchanged.
		assertEquals(SignUtil.sign("secret1"), u.get("password"));
		String name = "r" + System.nanoTime();
		// The hyphen breaks the 6-to-20 digits, letters or underscore rule, so the screen refuses
		// the password itself.
		RegisteActivity reg = register(host, name, "abc-12");
		assertEquals("密码为6到20位,数字字母或下划线", ShadowToast.getTextOfLatestToast());
		// No progress dialog was created and no screen was started, so no request went out.
		assertNull(reg.progressDialog);
		assertNull(host.next());
	}

	@Test
	public void unreachableServerShowsFailureAndOpensNothing() {
		AppHost host = new AppHost();
		AppHost.unreachable(() -> {
			// no reply: the dialog is dismissed and the failure is shown
			RegisteActivity reg = register(host, "r" + System.nanoTime(), "abc_123");
			assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
			// The progress dialog is dismissed even when no reply arrives.
			assertTrue(!reg.progressDialog.isShowing());
		});
		assertEquals("注册失败:网络连接异常", ShadowToast.getTextOfLatestToast());
		assertNull(host.next());
	}
}
