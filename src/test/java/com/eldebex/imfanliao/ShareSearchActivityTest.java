/*
 * Exercises ShareSearchActivity, the restaurant picker that the share form opens, with Robolectric
 * and a replaced platform Geocoder. Each test seeds users and restaurants through the Parties
 * helpers, reaches the picker through open(), and then polls until the adapter has been filled in
 * the background. Picking a restaurant from the app's own list returns res_type "0". Picking a
 * place from the geocoder, or a restaurant added through AddResActivity, returns "1".
 * PlaceGeocoder.PLACES is static and nothing here clears it, so an entry put by one test is still
 * there for later lookups.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import com.eldebex.imfanliao.bean.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareSearchActivityTest.PlaceGeocoder.class)
public class ShareSearchActivityTest {
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own AppHost and its
	 * own record of started activities.
	 */
	private final AppHost h = new AppHost();

	/** The platform's geocoder, finding the places a test gives for a query. */
	@Implements(Geocoder.class)
	public static class PlaceGeocoder {
		/**
		 * Keyed by the exact query string the picker sends. The test that uses it keys it as the
		 * city, one space and the typed name, so a query built any other way gets an empty list.
		 */
		static final Map<String, List<Address>> PLACES = new HashMap<String, List<Address>>();

		@Implementation
		protected static boolean isPresent() {
			// Reporting the geocoder as present lets code that checks Geocoder.isPresent() take
			// the geocoding path.
			return true;
		}

		@Implementation
		protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
			// An unknown query yields an empty list instead of null. subList then caps the answer
			// at max: with two stored places, max 5 gives both and max 1 gives only the first. The
			// listener is called at once, on the calling thread.
			List<Address> found = PLACES.containsKey(name) ? PLACES.get(name) : new ArrayList<Address>();
			listener.onGeocode(found.subList(0, Math.min(max, found.size())));
		}
	}

	private static Address place(String name, String street, double lat, double lng) {
		Address a = new Address(Locale.CHINA);
		a.setFeatureName(name);
		a.setAddressLine(0, street);
		a.setLatitude(lat);
		a.setLongitude(lng);
		return a;
	}

	/** The share form's place row opens the picker, under the app's tabs as the launcher leaves them. */
	private ShareSearchActivity open(Map<String, String> me, String lat, String lng) {
		login(me, lat, lng);
		Parties.tab(h, 2);
		Activity food = null;
		// If several FoodTabActivity instances are tracked, the last one wins; the tab switch
		// above is what creates it.
		for (Activity a : h.activities) if (a instanceof FoodTabActivity) food = a;
		food.findViewById(R.id.button_food_add_share).performClick();
		// h.next() is expected to hand back the screen the preceding click started; the cast fails
		// if a different screen came up.
		ShareNewActivity form = (ShareNewActivity) h.next();
		form.findViewById(R.id.l_searchplace).performClick();
		return (ShareSearchActivity) h.next();
	}

	private static String name(ShareSearchActivity s, int i) {
		// Adapter items are Record beans, and the visible name is the record's title.
		return ((Record) s.restaurants.get(i)).getTitle();
	}

	@Test
	public void listsNearbyRestaurantsAndReturnsTheTappedOne() {
		Map<String, String> res = restaurant("身边馆");
		// the stored city (as the city picker keeps it) is searched, whatever the restaurant's province
		res.put("province", "上海市");
		res.put("city", "上海");
		// commit() writes synchronously, so the city is in place before the picker reads the
		// preferences while opening.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("city", "上海").commit();
		ShareSearchActivity s = open(user("小王", "1"), res.get("latitude"), res.get("longitude"));
		// Waiting for a non-empty adapter, not just any adapter, keeps the assertions below from
		// racing the background load.
		assertTrue(h.waitFor(() -> s.adapter != null && s.adapter.getCount() > 0));
		assertEquals("身边馆", name(s, 0));
		assertTrue(AppHost.texts(s.adapter.getView(0, null, s.listView)).contains(res.get("address")));
		s.adapter.getView(0, null, s.listView).performClick();
		assertTrue(s.isFinishing());
		// The picker answers with result code 1, not Activity.RESULT_OK (-1), so the form must
		// check for 1.
		assertEquals(1, shadowOf(s).getResultCode());
		Intent r = shadowOf(s).getResultIntent();
		// Type "0" marks a restaurant that already exists in the app's own data; res_id is its
		// existing id.
		assertEquals(java.util.Arrays.asList("身边馆", "0", res.get("id")), java.util.Arrays.asList(r.getStringExtra("res_name"), r.getStringExtra("res_type"),
				r.getStringExtra("res_id")));
	}

	@Test
	public void searchesByNameAndLoadsMore() {
		// Eleven matches are one more than the picker's first page of 10, so only a load-more can
		// show the eleventh.
		for (int i = 1; i <= 11; i++) restaurant("蟹黄汤包" + i + "号");
		ShareSearchActivity s = open(user("小王", "1"), "39.116", "116.816");
		assertTrue(h.waitFor(() -> s.adapter != null));
		s.findViewById(R.id.bt_search).performClick();
		// An empty name gives this toast without a search.
		assertEquals("请输入餐馆名称", toast());
		((EditText) s.findViewById(R.id.et_resname)).setText("蟹黄汤包");
		s.findViewById(R.id.bt_search).performClick();
		assertTrue(h.waitFor(() -> s.adapter.getCount() == 10 && name(s, 0).startsWith("蟹黄汤包")));
		loadMore(s.listView);
		assertTrue(h.waitFor(() -> s.adapter.getCount() == 11));
		assertTrue(name(s, 10).startsWith("蟹黄汤包"));
		// Matches from the app's own data keep resType at "0".
		assertEquals("0", s.resType);
	}

	@Test
	public void fallsBackOnMapPlacesAndRegistersTheTappedOne() {
		Map<String, String> me = user("小王", "1");
		PlaceGeocoder.PLACES.put("北京 胡同小馆", java.util.Arrays.asList(place("胡同小馆", "东城区胡同1号", 39.93, 116.40),
				place("胡同小馆二店", "东城区胡同2号", 39.94, 116.41)));
		ShareSearchActivity s = open(me, "39.116", "116.816");
		assertTrue(h.waitFor(() -> s.adapter != null));
		((EditText) s.findViewById(R.id.et_resname)).setText("胡同小馆");
		s.findViewById(R.id.bt_search).performClick();
		// Two rows means the app's own search found nothing for the name and the picker fell back
		// to the geocoder's two places; resType switches to "1" for that.
		assertTrue(h.waitFor(() -> s.adapter.getCount() == 2));
		assertEquals("1", s.resType);
		assertEquals("胡同小馆二店", name(s, 1));
		s.adapter.getView(1, null, s.listView).performClick();
		assertTrue(h.waitFor(() -> s.isFinishing()));
		Intent r = shadowOf(s).getResultIntent();
		assertEquals("1", r.getStringExtra("res_type"));
		// Choosing a geocoded place creates a restaurant row. The returned res_id is the new row's
		// id, and its name, street and coordinates come from the Address: the double 39.94 is
		// stored as the text "39.94".
		Map<String, String> made = store().get("restaurant", r.getStringExtra("res_id"));
		assertEquals("胡同小馆二店", made.get("res_name"));
		assertEquals("东城区胡同2号", made.get("address"));
		assertEquals("39.94", made.get("latitude"));
		// The same pick also records a res_apply row that links the new restaurant to the user who
		// picked it.
		assertNotNull(store().first("res_apply", "res_id", made.get("id"), "user_id", me.get("id")));
	}

	@Test
	public void saysWhenNothingIsFoundAndAddsANewRestaurant() {
		ShareSearchActivity s = open(user("小王", "1"), "39.116", "116.816");
		assertTrue(h.waitFor(() -> s.adapter != null));
		((EditText) s.findViewById(R.id.et_resname)).setText("无此餐馆");
		s.findViewById(R.id.bt_search).performClick();
		// An unmatched name, with no geocoder entry for it either, ends in a toast and leaves the
		// list empty.
		assertTrue(h.toast("没有搜索结果"));
		s.findViewById(R.id.button1).performClick();
		Intent add = shadowOf(s).getNextStartedActivity();
		assertEquals(AddResActivity.class.getName(), add.getComponent().getClassName());
		// AddResActivity's result (code 1 with name and id) is passed back by the picker with
		// res_type "1", and the picker finishes without a second tap.
		shadowOf(s).receiveResult(add, 1, new Intent().putExtra("res_name", "新馆").putExtra("res_id", "77"));
		assertTrue(s.isFinishing());
		Intent r = shadowOf(s).getResultIntent();
		assertEquals(java.util.Arrays.asList("新馆", "1", "77"), java.util.Arrays.asList(r.getStringExtra("res_name"), r.getStringExtra("res_type"),
				r.getStringExtra("res_id")));
	}

}
