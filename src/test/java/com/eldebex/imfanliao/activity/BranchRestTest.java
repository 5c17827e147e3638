/*
 * Tests of BranchRest, the list of a restaurant's other branches, opened as RestInfo would open it
 * with a restaurant id and a position. They check the title, the single branch row and its
 * distance, a pull-down reload after a branch is renamed in the server store, and where the order
 * button, a row tap and the search button lead. A restaurant outside any chain gives an empty list
 * and a toast.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.activity.AroundActivityTest.names;
import static com.eldebex.imfanliao.Parties.pullDown;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BranchRestTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/** Opens the screen as RestInfo's BranchRestClickListener does. */
	private BranchRest open(String resId) {
		// The position is passed as strings, and the distance shown on each row is measured from
		// it.
		Intent intent = new Intent(app, BranchRest.class).putExtra("res_id", resId).putExtra("locallat", "39.116")
				.putExtra("locallon", "116.816");
		BranchRest a = (BranchRest) host.open(intent, null);
		assertTrue(host.waitFor(() -> a.listView.getAdapter() != null));
		return a;
	}

	@Test
	public void otherBranchesListedRefreshedAndOpened() {
		BranchRest a = open("1");
		assertEquals("其他分店", ((android.widget.TextView) a.findViewById(R.id.logo)).getText().toString());
		assertEquals(Arrays.asList("望京家常菜馆(中关村店)"), names(a.listView));
		// The fourth text of the row holds the distance.
		assertEquals("1.4km", AppHost.texts(rows(a.listView).get(0)).get(3));
		// A pull loads the branches again.
		java.util.Map<String, String> branch = host.server().store().get("restaurant", "3");
		// The branch row in the server store is renamed directly; the finally block puts the old
		// name back so other tests still see it.
		String name = branch.put("res_name", "望京家常菜馆(新店)");
		try {
			pullDown(a.listView);
			assertTrue(host.waitFor(() -> names(a.listView).equals(Arrays.asList("望京家常菜馆(新店)"))));
		} finally {
			branch.put("res_name", name);
		}
		// Logged out, the row's order button opens the login.
		rows(a.listView).get(0).findViewById(R.id.start_tiem_order).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Tapping position 1 opens the one listed branch, restaurant 3.
		tap(a.listView, 1);
		assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("rest_id"));
		a.findViewById(R.id.btn_search).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void restaurantWithoutChainHasNoBranches() {
		BranchRest a = open("2");
		// Restaurant 2 has no branches, so the list is empty and the no-branches toast shows.
		assertEquals(0, names(a.listView).size());
		assertEquals("没有分店", ShadowToast.getTextOfLatestToast());
	}
}
