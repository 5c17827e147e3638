/*
 * Checks the hot-restaurant list, opened with show 0 at a fixed location. It covers the title and
 * hidden item layout, the first page and paging, a pull-down refresh back to the first page, and
 * two kinds of row taps. It reuses AroundActivityTest's helpers to read names, reload and tap
 * rows. Each getNextStartedActivity call consumes one started intent, in order.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.activity.AroundActivityTest.names;
import static com.eldebex.imfanliao.Parties.pullDown;
import static com.eldebex.imfanliao.activity.AroundActivityTest.reload;
import static com.eldebex.imfanliao.activity.AroundActivityTest.rows;
import static com.eldebex.imfanliao.activity.AroundActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HotResActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	@Test
	public void rankedListPagesRefreshesAndOpensRestaurant() {
		// The fixed longitude comes back in the detail intent: the double 116.8200 prints as
		// "116.82", which the last assert expects.
		AroundActivityTest.fix(39.1180, 116.8200);
		// As StartActivity's HotResClickListener opens it.
		HotResActivity a = (HotResActivity) host.open(new Intent(app, HotResActivity.class).putExtra("show", 0), null);
		assertTrue(host.waitFor(() -> a.listView.getAdapter() != null));
		assertEquals("最热餐厅", ((android.widget.TextView) a.findViewById(R.id.logo)).getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.item_layout).getVisibility());
		// Ranked by parties held, then by score: the seed's three before the 五道口 chain (3.0).
		List<String> names = names(a.listView);
		// A first page holds 12 rows; loading more must grow the list past that, and the refresh
		// must bring it back to exactly 12.
		assertEquals(12, names.size());
		assertTrue(names.indexOf("望京家常菜馆(中关村店)") < names.indexOf("五道口小馆0"));
		Parties.loadMore(a.listView);
		assertTrue(host.waitFor(() -> names(a.listView).size() > 12));
		reload(host, a.listView, () -> pullDown(a.listView));
		assertEquals(12, names(a.listView).size());
		// Logged out, a row's order button opens the login.
		rows(a.listView).get(0).findViewById(R.id.start_tiem_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Tapping position 1 opens restList entry 0, so the tapped position is one ahead of the
		// list index.
		tap(a.listView, 1);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(a.restList.get(0).getCode(), next.getStringExtra("rest_id"));
		assertEquals("116.82", next.getStringExtra("locallon"));
	}
}
