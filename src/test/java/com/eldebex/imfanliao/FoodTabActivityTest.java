/*
 * Checks the food tab, reached as main tab index 2 through DiscoveryActivityTest.mainTab. The tab
 * opens on its share list. Switching its inner tab shows the nearby-restaurant screen as the food
 * tab's child, and both share entries start ShareNewActivity.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldebex.imfanliao.activity.AroundResActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FoodTabActivityTest {
	private final AppHost host = new AppHost();

	/** Lets the tabs' own loads end before the next test. */
	@After
	public void settle() {
		host.run(300);
	}

	@Test
	public void foodOpensOnSharesAndSwitchesToRestaurants() {
		FoodTabActivity f = (FoodTabActivity) DiscoveryActivityTest.mainTab(host, 2);
		assertEquals(0, f.getTabHost().getCurrentTab());
		// The last activity the host built is the first inner tab's content, which shows that
		// index 0 is the share list.
		assertEquals(SharedListActivity.class, host.activities.get(host.activities.size() - 1).getClass());
		Activity res = host.switchTab(f, 1);
		assertEquals(AroundResActivity.class, res.getClass());
		// The food tab as parent shows the restaurant screen was built as a tab child rather than
		// as a screen of its own.
		assertEquals(f, res.getParent());
	}

	@Test
	public void foodSharesFromBothEntries() {
		FoodTabActivity f = (FoodTabActivity) DiscoveryActivityTest.mainTab(host, 2);
		// getNextStartedActivity consumes each intent, so each pass of the loop checks only the
		// start made by its own click.
		for (int id : new int[] { R.id.button_food_add_share, R.id.text_share }) {
			f.findViewById(id).performClick();
			Intent next = shadowOf(f).getNextStartedActivity();
			assertEquals(ShareNewActivity.class.getName(), next.getComponent().getClassName());
		}
	}
}
