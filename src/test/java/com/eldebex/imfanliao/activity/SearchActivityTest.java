/*
 * Tests SearchActivity against the restaurants seeded in the stub server, reusing
 * AroundActivityTest's helpers for the location fix, the list rows, the row taps and the reloads.
 * open() sets a fix before launching the screen and waits for hasLocated. search() types a keyword
 * and clicks the search button inside reload, so the asserts that follow read the refreshed list.
 * Together the tests cover paging, pull-down refresh, a search started from the caller's text, and
 * the empty-keyword and no-match toasts.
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
import android.location.Location;
import android.location.LocationManager;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/** Opens the screen with the intent of its caller (extras as given), with a fix at restaurant 1. */
	private SearchActivity open(Intent intent) {
		AroundActivityTest.fix(39.1180, 116.8200);
		SearchActivity a = (SearchActivity) host.open(intent.setClass(app, SearchActivity.class), null);
		// Searches run only after this wait, so they are made with the location already known.
		assertTrue(host.waitFor(() -> a.hasLocated));
		return a;
	}

	private void search(SearchActivity a, String text) {
		a.searchEdit.setText(text);
		reload(host, a.resultListView, () -> a.findViewById(R.id.serach_button).performClick());
	}

	@Test
	public void searchByNameLoadsMoreRefreshesAndOpensRestaurant() {
		// As AroundActivity's OpenSearchClickListener opens it: no extras.
		SearchActivity a = open(new Intent());
		search(a, "小馆");
		// The first page holds ten names.
		assertEquals(10, names(a.resultListView).size());
		assertEquals("五道口小馆0", names(a.resultListView).get(0));
		Parties.loadMore(a.resultListView);
		assertTrue(host.waitFor(() -> names(a.resultListView).contains("赤峰小馆")));
		// After a pull-down refresh the list still holds more than one page of ten.
		reload(host, a.resultListView, () -> pullDown(a.resultListView));
		assertTrue(names(a.resultListView).size() > 10);
		// Tapping list position 1 opens results.get(0), so the rows start one position after the
		// list's first item.
		tap(a.resultListView, 1);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(RestInfo.class.getName(), next.getComponent().getClassName());
		assertEquals(((Record) a.results.get(0)).getCode(), next.getStringExtra("rest_id"));
		// The latitude travels as text, so 39.1180 arrives as "39.118", with the trailing zero
		// dropped.
		assertEquals("39.118", next.getStringExtra("locallat"));
		// A new keyword starts again at page 1.
		search(a, "望京");
		// The list holds only the two matches for the new keyword; nothing is left over from the
		// earlier pages.
		assertEquals(Arrays.asList("望京家常菜馆", "望京家常菜馆(中关村店)"), names(a.resultListView));
	}

	@Test
	public void textFromStartIsSearchedOnOpenAndRowOrdersDishes() {
		AroundActivityTest.login();
		// As StartActivity's StartSearchListener opens it, with the untrimmed box text. The fix comes
		// once the screen shows, so that the search thread that it starts does not race the first layout.
		SearchActivity a = (SearchActivity) host.open(new Intent(app, SearchActivity.class).putExtra("searchString", " 火锅 "), null);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.1180);
		fix.setLongitude(116.8200);
		shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
		assertTrue(host.waitFor(() -> a.resultListView.getAdapter() != null && names(a.resultListView).size() > 0));
		// The box keeps the extra exactly as given, spaces included, while the single result below
		// shows the search still matched 三里屯火锅.
		assertEquals(" 火锅 ", a.searchEdit.getText().toString());
		assertEquals(Arrays.asList("三里屯火锅"), names(a.resultListView));
		// The order button inside a row opens Menutip for that row's restaurant.
		rows(a.resultListView).get(0).findViewById(R.id.start_tiem_order).performClick();
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(Menutip.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("rest_id"));
	}

	@Test
	public void emptyKeywordAndNoMatchToast() {
		SearchActivity a = open(new Intent());
		// An empty keyword only raises a toast.
		a.findViewById(R.id.serach_button).performClick();
		assertEquals("请输入餐馆名称", ShadowToast.getTextOfLatestToast());
		search(a, "没有这家店");
		// A keyword with no match leaves the list empty and raises its own toast.
		assertEquals(0, names(a.resultListView).size());
		assertEquals("没有搜索结果", ShadowToast.getTextOfLatestToast());
	}
}
