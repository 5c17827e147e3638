/*
 * Robolectric test for the nearby-restaurants list, opened from restaurant 1 with a location. It
 * checks the nearest three names and a first page of 10, then growth on load more and an unchanged
 * count after a pull-down reload. It ends with the row's start-order button and the row tap, each
 * of which starts a screen for a given restaurant id.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.activity.AroundActivityTest.NEAREST;
import static com.eldebex.imfanliao.activity.AroundActivityTest.names;
import static com.eldebex.imfanliao.activity.AroundActivityTest.rows;
import static com.eldebex.imfanliao.activity.AroundActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OtherRestTest {
	/**
	 * JUnit builds a new instance for each test, so every test gets its own host.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void nearbyRestaurantsLoadMoreAndOpen() {
		AroundActivityTest.login();
		// As RestInfo's OtherRestClickListener opens it, from restaurant 1.
		Intent intent = new Intent(app, OtherRest.class).putExtra("res_id", "1").putExtra("locallat", "39.1180")
				.putExtra("locallon", "116.8200");
		OtherRest a = (OtherRest) host.open(intent, null);
		assertTrue(host.waitFor(() -> a.listView.getAdapter() != null));
		assertEquals(NEAREST, names(a.listView).subList(0, 3));
		// The list loads in pages of 10.
		assertEquals(10, names(a.listView).size());
		Parties.loadMore(a.listView);
		assertTrue(host.waitFor(() -> names(a.listView).size() > 10));
		int all = names(a.listView).size();
		// The reload helper from AroundActivityTest drives a pull-down, which must keep the number
		// of loaded rows.
		AroundActivityTest.reload(host, a.listView, () -> Parties.pullDown(a.listView));
		assertEquals(all, names(a.listView).size());
		rows(a.listView).get(2).findViewById(R.id.start_tiem_order).performClick();
		// The started intent is read from the application's shadow rather than from the
		// activity's.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Menutip.class.getName(), next.getComponent().getClassName());
		assertEquals("3", next.getStringExtra("rest_id"));
		tap(a.listView, 2);
		// A plain row tap at position 2 opens restaurant 2, while that row's start-order button
		// targeted restaurant 3.
		assertEquals("2", shadowOf(app).getNextStartedActivity().getStringExtra("rest_id"));
	}
}
