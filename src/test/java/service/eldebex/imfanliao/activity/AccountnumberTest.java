/*
 * Tests the account tab, reached as tab 4 of TabMainActivity. open stores a profile in the "user"
 * preferences with an empty avatar, so the screen fetches the avatar from the stub server. The
 * tests check the header and the fetched photo, the album-crop-upload path that saves a new
 * avatar, the screens each menu entry starts, and the re-login path taken when no user id is
 * stored.
 */
package service.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.LoginActivity;
import com.eldebex.imfanliao.PublishActivity;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.ShareNewActivity;
import com.eldebex.imfanliao.TabMainActivity;
import com.eldebex.imfanliao.activity.MyKeep;
import com.eldebex.imfanliao.activity.MyVip;
import com.eldebex.imfanliao.activity.NoticeActivity;
import com.eldebex.imfanliao.activity.OrderActivity;
import com.eldebex.imfanliao.v2.util.FileUploader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import stubserver.StubServer;
import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountnumberTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void showsProfileAndTheAvatarFetchedWhenNoneIsStored() throws IOException {
		// A 60-pixel photo is uploaded first, so the server row holds a real avatar. The 60-pixel
		// width seen later shows it was fetched.
		String avatar = FileUploader.uploadFile(AppHost.photo(new File(app.getCacheDir(), "a.jpg"), 60, 60), "a.jpg");
		Map<String, String> u = user(avatar);
		accountnumber screen = open(u);
		// The header joins the username with the jid from preferences, age "25" becomes "25岁", and
		// constellation "3" is shown as "白羊座".
		assertEquals("账号：" + u.get("username") + "   饭聊号:100123", text(screen, R.id.text_jujuid));
		assertEquals("小明", text(screen, R.id.chatdetail_title));
		assertEquals("25岁", text(screen, R.id.textView2));
		assertEquals("白羊座", text(screen, R.id.text_star));
		assertTrue(host.waitFor(() -> shown(screen.myPhotoView) == 60));
		assertEquals(avatar, screen.avatar);
	}

	@Test
	public void albumPictureIsCroppedUploadedAndSavedAsAvatar() {
		Map<String, String> u = user("");
		accountnumber screen = open(u);
		screen.findViewById(R.id.account_myphoto).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_album).performClick();
		// Answers the gallery request with an 80x80 photo, which should start a crop request.
		AppHost.pick(screen, AppHost.photo(new File(app.getCacheDir(), "gallery.jpg"), 80, 80));
		// Answering the crop, request code 2, with an empty intent leads to the upload and save.
		assertEquals(2, AppHost.answer(screen, "com.android.camera.action.CROP", new Intent()).requestCode);
		assertTrue(host.toast("修改成功"));
		String avatar = app.getSharedPreferences("user", 0).getString("avatar", "");
		// The saved avatar name ends in ".JPEG" and matches the server row.
		assertTrue(avatar.endsWith(".JPEG"));
		assertEquals(avatar, StubServer.ensureStarted().store().get("user", u.get("id")).get("avatar"));
		// The shown photo is 200 pixels wide after the crop.
		assertEquals(200, shown(screen.myPhotoView));
	}

	@Test
	public void menuAndQuickActionsOpenTheirScreens() {
		accountnumber screen = open(user("x"));
		// views and screens are parallel arrays, so index i pairs a tap with its expected screen;
		// both layout_my_info and take_pic open MyInfoActivity.
		int[] views = { R.id.layout_near_visit, R.id.layout_food, R.id.layout_activity, R.id.layout_trends, R.id.layout_set,
				R.id.layout_notice, R.id.layout_order, R.id.layout_res, R.id.layout_vip, R.id.layout_my_info, R.id.take_sharepic,
				R.id.publish_date, R.id.write_note, R.id.take_pic };
		Class<?>[] screens = { VisitedListActivity.class, diliciousfood_activity.class, activity_activity.class,
				TrendsActivity.class, SetActivity.class, NoticeActivity.class, OrderActivity.class, MyKeep.class, MyVip.class,
				MyInfoActivity.class, ShareNewActivity.class, PublishActivity.class, AddTrendsActivity.class, MyInfoActivity.class };
		for (int i = 0; i < views.length; i++) {
			screen.findViewById(views[i]).performClick();
			// Each start is taken from the application's queue, which also keeps the queue empty
			// for the next tap.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Trends is opened for the user's own posts: MySelf true and type false.
			if (views[i] == R.id.layout_trends) {
				assertTrue(started.getBooleanExtra("MySelf", false));
				assertFalse(started.getBooleanExtra("type", true));
			}
			if (views[i] == R.id.write_note) assertEquals("0", started.getStringExtra("type"));
		}
	}

	@Test
	public void withoutUserIdAsksToLogInAgain() {
		// A username with an empty user id stands for a broken login.
		app.getSharedPreferences("user", 0).edit().putString("username", "someone").putString("userid", "").commit();
		host.open(new Intent(app, TabMainActivity.class).putExtra("which", 4), null);
		assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(host.next() instanceof LoginActivity);
		// The activity at index 1 of the host is finishing after being sent to log in again.
		assertTrue(host.activities.get(1).isFinishing());
	}

	private static Bitmap bitmapOf(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap();
	}

	private static int shown(ImageView v) {
		return bitmapOf(v).getWidth();
	}

	private Map<String, String> user(String avatar) {
		// System.nanoTime makes each username unique within the shared store.
		return StubServer.ensureStarted().store().insert("user", Store.row("username", "acc" + System.nanoTime(),
				"nick_name", "小明", "sex", "0", "constellation", "3", "avatar", avatar));
	}

	private accountnumber open(Map<String, String> u) {
		// The preferences give the screen everything except the avatar, which stays empty.
		app.getSharedPreferences("user", 0).edit().putString("username", u.get("username")).putString("userid", u.get("id"))
				.putString("nick_name", "小明").putString("sex", "0").putString("age", "25").putString("jid", "100123")
				.putString("constellation", "3").putString("avatar", "").commit();
		host.open(new Intent(app, TabMainActivity.class).putExtra("which", 4), null);
		return (accountnumber) host.current();
	}
}
