/*
 * Robolectric tests for the two list menus: each test opens a menu screen and taps its four rows
 * in a fixed order. For every tap, the test checks which activity was started and that its "which"
 * extra equals the row's index. It then taps back and expects the menu to finish. Both tests share
 * one check helper and differ only in the menu class and the expected targets.
 */
package service.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.SharedListActivity;
import com.eldebex.imfanliao.enteredforActivity;
import com.eldebex.imfanliao.mycommentedActivity;
import com.eldebex.imfanliao.mystartedActivity;
import com.eldebex.imfanliao.takepartinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account tab's "my parties" (activity_activity) and "my food shares" (diliciousfood_activity) menus. */
@RunWith(RobolectricTestRunner.class)
public class MyListsMenuTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * The row order here is the contract that check relies on: position i is both the expected
	 * "which" extra and the index into targets, so every targets list must name at least four
	 * classes in this same order.
	 */
	private static final int[] ITEMS = { R.id.layout_start, R.id.layout_takepart, R.id.layout_enroll, R.id.layout_comment };

	private void check(Class<? extends Activity> menu, Class<?>... targets) {
		Activity screen = host.open(new Intent(app, menu), null);
		for (int i = 0; i < ITEMS.length; i++) {
			screen.findViewById(ITEMS[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click's intent is
			// examined exactly once; if a row started nothing, the next line would fail with a
			// NullPointerException instead of an assertion.
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(targets[i].getName(), started.getComponent().getClassName());
			assertEquals(i, started.getIntExtra("which", -1));
		}
		screen.findViewById(R.id.button_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void partiesMenuOpensEachPartyList() {
		check(activity_activity.class, mystartedActivity.class, takepartinActivity.class, enteredforActivity.class,
				mycommentedActivity.class);
	}

	@Test
	public void sharesMenuOpensTheSharedListOfEachKind() {
		// All four rows open the same list screen, so the "which" values 0 to 3 asserted in check
		// are the only thing that tells the four kinds apart.
		check(diliciousfood_activity.class, SharedListActivity.class, SharedListActivity.class, SharedListActivity.class,
				SharedListActivity.class);
	}
}
