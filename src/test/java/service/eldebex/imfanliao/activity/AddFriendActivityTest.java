/*
 * Tests the add-friend screen. An empty search is refused with a toast and nothing started, a
 * search term is passed to StrangerListActivity as "content", and back closes the screen.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void searchOpensStrangersAndEmptyTextIsRefused() {
		AddFriendActivity add = (AddFriendActivity) new AppHost().open(new Intent(app, AddFriendActivity.class), null);
		add.findViewById(R.id.button_search).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		// An empty search starts no activity.
		assertNull(shadowOf(app).getNextStartedActivity());

		((EditText) add.findViewById(R.id.edit_search)).setText("100123");
		add.findViewById(R.id.button_search).performClick();
		Intent search = shadowOf(app).getNextStartedActivity();
		assertEquals(StrangerListActivity.class.getName(), search.getComponent().getClassName());
		// The search text goes to StrangerListActivity unchanged, under the "content" extra.
		assertEquals("100123", search.getStringExtra("content"));

		add.findViewById(R.id.button_back).performClick();
		// The back button finishes the screen.
		assertTrue(add.isFinishing());
	}
}
