/*
 * Robolectric tests for the settings screen. open seeds the "user" shared preferences and then
 * opens SetActivity through AppHost. A null username stands for a signed-out user. The tests cover
 * where each link leads, the login gate on most links and on logout, cache clearing and the state
 * that logout leaves behind.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.ImageUtils;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.activity.AboutUs;
import com.eldebex.imfanliao.activity.FeedbackActivity;
import com.eldebex.imfanliao.activity.ModPass;
import com.eldebex.imfanliao.api.AppContext;
import com.eldebex.imfanliao.webViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	private SetActivity open(String username) {
		// commit writes synchronously, so the values are in place before the activity reads them
		// while it is being created; putString with a null value acts as remove, which is how
		// open(null) produces the signed-out state.
		app.getSharedPreferences("user", 0).edit().putString("username", username).putString("userid", "7")
				.putString("nick_name", "n").putString("avatar", "a").putString("jid", "100007").commit();
		return (SetActivity) host.open(new Intent(app, SetActivity.class), null);
	}

	@Test
	public void linksOpenTheirScreens() {
		SetActivity screen = open("u1");
		// views and screens are parallel arrays: the click on views[i] must start screens[i].
		int[] views = { R.id.text_modpassword, R.id.text_help, R.id.text_about, R.id.text_feedback };
		Class<?>[] screens = { ModPass.class, webViewActivity.class, AboutUs.class, FeedbackActivity.class };
		for (int i = 0; i < views.length; i++) {
			screen.findViewById(views[i]).performClick();
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		screen.findViewById(R.id.button_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void loggedOutUserIsToldBeforeLinksAndLogout() {
		SetActivity screen = open(null);
		// Each of these four rows is gated by login; resetting the toast first stops a toast from
		// the previous iteration from satisfying the assertion, and the null check confirms that
		// nothing was started.
		for (int id : new int[] { R.id.text_modpassword, R.id.text_about, R.id.text_feedback, R.id.button_logout }) {
			ShadowToast.reset();
			screen.findViewById(id).performClick();
			assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(app).getNextStartedActivity());
		}
		// Help is not gated, so it opens even when signed out and carries the extra type "1".
		screen.findViewById(R.id.text_help).performClick();
		assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("type"));
	}

	@Test
	public void clearCacheDeletesCachedFiles() throws IOException {
		SetActivity screen = open("u1");
		// The clear-cache row (text_crash) must empty both the images folder under the app cache
		// and ImageUtils.imageCacheDir, so the test puts one empty file in each.
		File images = new File(app.getCacheDir(), "images");
		images.mkdirs();
		File picture = new File(ImageUtils.imageCacheDir, "1.JPEG");
		picture.getParentFile().mkdirs();
		for (File f : new File[] { new File(images, "abc"), picture }) {
			new FileOutputStream(f).close();
		}
		screen.findViewById(R.id.text_crash).performClick();
		assertEquals("清除完成！", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(images, "abc").exists());
		assertFalse(picture.exists());
	}

	@Test
	public void logoutEndsTheSessionAndOpensLogin() {
		SetActivity screen = open("u1");
		// Setting the in-memory user id first means the later assertNull proves that logout
		// cleared it rather than that it was never set.
		AppContext.setUserId("7");
		screen.findViewById(R.id.button_logout).performClick();
		SharedPreferences prefs = app.getSharedPreferences("user", 0);
		assertNull(prefs.getString("username", null));
		assertNull(prefs.getString("userid", null));
		assertNull(prefs.getString("avatar", null));
		// Logout removes username, userid and avatar but keeps jid, so a test that expects every
		// key to be removed would fail here.
		assertEquals("100007", prefs.getString("jid", null));
		assertNull(AppContext.getUserId());
		assertEquals("已注销", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
		// After logout, the next activity the host brings up is expected to be the login screen.
		assertTrue(host.next() instanceof LoginActivity);
	}
}
