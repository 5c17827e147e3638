/*
 * Drives the city picker under Robolectric with a shadow Geocoder that answers any position with
 * one address whose locality is 北京市. open() sets a position fix, starts the screen for a result
 * and waits until the located-city text is filled. Each test then taps province rows and, through
 * assertResult, checks result code 1 and the pid, city_name and city_id extras the screen finishes
 * with.
 */
package com.eldebex.imfanliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;

import com.eldebex.imfanliao.activity.AroundActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CityListActivityTest.CityGeocoder.class)
public class CityListActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();

	/** The platform's Geocoder, answering every position with one address in 北京市. */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		/**
		 * Answers the listener form of getFromLocation at once, on the calling thread, with a
		 * one-element list, ignoring lat, lng and max.
		 */
		@Implementation
		protected void getFromLocation(double lat, double lng, int max, Geocoder.GeocodeListener listener) {
			Address address = new Address(Locale.CHINA);
			address.setLocality("北京市");
			address.setAddressLine(0, "北京市朝阳区望京街1号");
			listener.onGeocode(Collections.singletonList(address));
		}
	}

	/** Opens the screen as EatListActivity's OpenCityListListener does (no extras, for a result). */
	private CityListActivity open() {
		AroundActivityTest.fix(39.1180, 116.8200);
		CityListActivity a = (CityListActivity) host.open(new Intent(app, CityListActivity.class), null);
		// Blocking until gpsNameText is non-empty lets every test read the located city without
		// waiting again.
		host.waitFor(() -> a.gpsNameText.getText().length() > 0);
		return a;
	}

	private static List<View> rows(CityListActivity a) {
		return AroundActivityTest.rows(a.cityListView);
	}

	private static void assertResult(CityListActivity a, String pid, String name, String id) {
		assertTrue(a.isFinishing());
		assertEquals(1, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		// Comparing the three extras as one list shows all of them in a single failure message.
		assertEquals(Arrays.asList(pid, name, id), Arrays.asList(result.getStringExtra("pid"), result.getStringExtra("city_name"),
				result.getStringExtra("city_id")));
	}

	@Test
	public void provinceThenCityIsReturned() {
		CityListActivity a = open();
		assertEquals("北京市", a.gpsNameText.getText().toString());
		assertEquals(35, rows(a).size());
		// Row 4 of the 35 has two cities, so its tap swaps in a city list instead of finishing.
		rows(a).get(4).performClick();
		assertTrue(host.waitFor(() -> rows(a).size() == 2));
		assertEquals(View.GONE, a.gpsCityLayout.getVisibility());
		assertEquals(Arrays.asList("石家庄", "保定"), AroundActivityTest.texts(a.cityListView));
		rows(a).get(1).performClick();
		// The second city, 保定, returns pid 5, one above the tapped row index 4, and city id 6.
		assertResult(a, "5", "保定", "6");
	}

	@Test
	public void municipalityIsReturnedAtOnce() {
		CityListActivity a = open();
		rows(a).get(2).performClick();
		// Row 2 finishes on the first tap with pid 3 and city id 2, and no city list is shown.
		assertResult(a, "3", "上海", "2");
	}

	@Test
	public void lastProvinceWithoutCitiesSaysNone() {
		CityListActivity a = open();
		rows(a).get(34).performClick();
		// Row 34, the last, has no cities: the screen stays, shows a toast containing 没有 and keeps
		// provinceId at 35.
		assertTrue(host.toast("没有"));
		assertEquals("35", a.provinceId);
	}
}
