/*
 * Drives the two-step group creation flow against the stub server's store. A fresh user is signed
 * in by writing its id under "userid" in the "user" preferences, and then step one is opened. Its
 * next button leads to step two, where the name and introduction are validated in that order.
 * Completing the flow must close both screens and leave the store with one group row hosted by
 * that user, plus exactly one membership row for them.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class AddGroupStepOneTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void twoStepsCreateGroup() {
		AppHost host = new AppHost();
		Store store = host.server().store();
		// The nanoTime suffix gives each run a distinct username in the shared store; the row's
		// generated id becomes the signed-in user.
		String me = store.insert("user", Store.row("username", "g" + System.nanoTime(), "nick_name", "群主")).get("id");
		// commit writes synchronously, so the id is in place before the screen is opened and reads
		// it.
		app.getSharedPreferences("user", 0).edit().putString("userid", me).commit();
		AddGroupStepOne one = (AddGroupStepOne) host.open(new Intent(app, AddGroupStepOne.class), null);
		one.findViewById(R.id.button_next).performClick();
		// host.next() returns the activity that step one started, here step two.
		AddGroupStepTwo two = (AddGroupStepTwo) host.next();

		// With both fields empty, only the name message appears, so the name is checked first.
		two.findViewById(R.id.button_complete).performClick();
		assertEquals("请输入群组名称", ShadowToast.getTextOfLatestToast());
		((EditText) two.findViewById(R.id.edit_name)).setText("周末吃货团");
		two.findViewById(R.id.button_complete).performClick();
		// With a name but no introduction, the introduction message appears and the screen must
		// stay open.
		assertEquals("请输入群组介绍", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());

		((EditText) two.findViewById(R.id.edit_introduce)).setText("每周一起探店");
		two.findViewById(R.id.button_complete).performClick();
		// The screen finishes only after the create call returns, so the test polls rather than
		// asserting at once.
		assertTrue(host.waitFor(() -> two.isFinishing()));
		assertTrue(one.isFinishing());
		assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
		List<Map<String, String>> groups = store.where("group", "host_id", me);
		assertEquals("周末吃货团", groups.get(0).get("group_name"));
		assertEquals("每周一起探店", groups.get(0).get("introduce"));
		// The test supplies no latitude, so this stored value comes from the app side of the flow.
		assertEquals("39.116", groups.get(0).get("latitude"));
		// Exactly one membership row must tie the new group to its creator.
		assertEquals(1, store.where("group_member", "group_id", groups.get(0).get("id"), "user_id", me).size());
	}
}
