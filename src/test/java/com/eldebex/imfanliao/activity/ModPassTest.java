/*
 * Drives the change-password screen through AppHost. open puts the user's name and id into the
 * "user" preferences and then starts the screen; submit fills both password fields and taps the
 * submit button. The first test expects the login screen, the success toast, the account's stored
 * password replaced by SignUtil's signature of the new one, and no "Password" text in the recorded
 * user/modPw query. The second test expects a wrong original, a repeated password and a missing
 * session to each give their own toast.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.util2.SignUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ModPassTest {

	private final Context app = RuntimeEnvironment.getApplication();

	/** The change-password screen as the settings open it, for the signed-in user u. */
	private ModPass open(AppHost host, Map<String, String> u) {
		// A null u stores null under both keys, which is how the guest case gets no session;
		// commit writes synchronously, so the screen reads these values when it starts.
		app.getSharedPreferences("user", 0).edit().putString("username", u == null ? null : u.get("username"))
				.putString("userid", u == null ? null : u.get("id")).commit();
		return (ModPass) host.open(new Intent(app, ModPass.class), null);
	}

	private static void submit(ModPass mod, String original, String fresh) {
		((EditText) mod.findViewById(R.id.orginPass)).setText(original);
		((EditText) mod.findViewById(R.id.newPass)).setText(fresh);
		// Clearing first keeps an earlier toast from satisfying a check made right after this tap.
		ShadowToast.reset();
		mod.findViewById(R.id.account_sub).performClick();
	}

	@Test
	public void changeStoresNewPasswordAndOpensLogin() {
		Map<String, String> u = LoginActivityTest.account("secret1");
		AppHost host = new AppHost();
		submit(open(host, u), "secret1", "secret2");
		assertTrue(host.waitFor(() -> host.current() instanceof LoginActivity));
		assertEquals("密码修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
		assertEquals(SignUtil.sign("secret2"), u.get("password"));
		assertFalse(host.server().lastQuery("user/modPw").contains("Password"));
	}

	@Test
	public void wrongOriginalFailsAndChecksRunBeforeAnyRequest() {
		Map<String, String> u = LoginActivityTest.account("secret1");
		AppHost host = new AppHost();
		ModPass mod = open(host, u);
		submit(mod, "secret9", "secret2");
		assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		assertEquals("密码修改失败", ShadowToast.getTextOfLatestToast());
		// The failed change leaves the account holding the signature of the old password.
		assertEquals(SignUtil.sign("secret1"), u.get("password"));
		submit(mod, "secret1", "secret1");
		assertEquals("新旧密码不能相同,请重新输入", ShadowToast.getTextOfLatestToast());
		ModPass guest = open(host, null);
		submit(guest, "secret1", "secret2");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// No progress dialog was created, so the session check ends the submit before any request
		// starts.
		assertNull(guest.progressDialog);
	}
}
