/*
 * Tests the RestInfo restaurant screen under Robolectric against the stub server's store. Each
 * test seeds a restaurant through restaurant(), sometimes with comment rows as well, and opens the
 * screen with open(), which blocks until the details have loaded. It then checks the shown fields,
 * the toasts, the rows the screen wrote back, or the intents that taps start. AppHost supplies the
 * server, the screen launching, the tap helper and the waitFor polling that every asynchronous
 * check depends on. Tests that need a signed-in user call OrderTestData.login before opening the
 * screen.
 */
package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.AppHost.tap;
import static com.eldebex.imfanliao.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

@RunWith(RobolectricTestRunner.class)
public class RestInfoTest {

	private final Context app = RuntimeEnvironment.getApplication();
	private final AppHost host = new AppHost();
	/**
	 * The shared stub store, where tests seed rows before opening the screen and later query the
	 * rows the screen's requests created.
	 */
	private final Store store = host.server().store();

	/** A fresh restaurant like seed row 1, with the given columns changed. */
	static Map<String, String> restaurant(Store store, String... kv) {
		// System.nanoTime() is appended so each call gets a name that differs from earlier calls,
		// which keeps restaurants from different tests apart in the shared store.
		Map<String, String> r = Store.row("res_name", "测试餐馆" + System.nanoTime(), "address", "朝阳区测试路1号", "telephone", "010-12345678",
				"latitude", "39.1180", "longitude", "116.8200", "avg_price", "58.5", "res_btype", "0", "accept_vip", "1", "discount_type", "1",
				"discount_detail", "85", "discount_drpt", "全单85折", "credit_discount", "会员9折", "corporate_type", "1", "icon", "", "score", "4.5");
		// The overrides are put after the defaults, so they replace them. For example,
		// restaurant(store, "accept_vip", "0") keeps every default except accept_vip.
		r.putAll(Store.row(kv));
		// The defaults set no "id", yet tests read res.get("id"), so the id comes from the row
		// that insert returns.
		return store.insert("restaurant", r);
	}

	/** RestInfo as a restaurant row's tap starts it, once its details are shown. */
	private RestInfo open(Map<String, String> res) {
		// The locallat/locallon extras are the caller's position; opensRelatedScreens checks that
		// the screen passes them on unchanged.
		Intent intent = new Intent(app, RestInfo.class).putExtra("rest_id", res.get("id")).putExtra("locallat", "39.116").putExtra("locallon", "116.816");
		RestInfo screen = (RestInfo) host.open(intent, null);
		// The loading dialog closing marks the end of the detail request; asserting earlier would
		// read views that are not filled yet.
		assertTrue(host.waitFor(() -> !screen.loadingDialog.isShowing()));
		return screen;
	}

	/** Taps view and returns the intent the app started. */
	private String toastAfterTap(Activity a, int id) {
		// Earlier toasts are cleared so the wait below passes only on a toast raised by this
		// click, and the method returns that toast's text.
		ShadowToast.reset();
		a.findViewById(id).performClick();
		assertTrue(host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsDetailsAndLoadsMoreComments() {
		Map<String, String> res = restaurant(store);
		// Four comments are dated day 1 to day 4, so their order in the list can be checked
		// against their age.
		for (int i = 1; i <= 4; i++)
			store.insert("res_comment", Store.row("res_id", res.get("id"), "user_id", "1", "comment", "评论" + i, "score", "3.0", "picture", "",
					"create_time", "2014-01-0" + i + " 12:00:00.0"));
		RestInfo screen = open(res);
		assertEquals(res.get("res_name"), text(screen, R.id.text_resname));
		assertEquals("￥58.5", text(screen, R.id.text_avgprice));
		assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.room_ratingbar)).getRating(), 0.01);
		assertEquals("朝阳区测试路1号", text(screen, R.id.resinfo_address));
		assertEquals("010-12345678", text(screen, R.id.resinfo_phone));
		assertEquals("全单85折", text(screen, R.id.discount_drpt));
		assertEquals("会员9折", text(screen, R.id.credit_discount));
		ListView list = (ListView) screen.findViewById(R.id.restcomlistview);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		// Only three of the four comments appear at first, so the first page holds three.
		assertEquals(3, rows.getWrappedAdapter().getCount());
		// Adapter position 1 holds the day-4 comment, so the newest comment is listed first after
		// the list's header.
		assertTrue(AppHost.texts(rows.getView(1, null, list)).contains("评论4"));
		// the footer loads the next page
		Parties.loadMore(list);
		// The next page adds the remaining comment, and the list then holds four.
		assertTrue(host.waitFor(() -> rows.getWrappedAdapter().getCount() == 4));
		// The oldest comment, from day 1, lands at adapter position 4, the end of the list.
		assertTrue(AppHost.texts(rows.getView(4, null, list)).contains("评论1"));
	}

	@Test
	public void restaurantWithoutOffersHidesThemAndRefusesBookingAndMembers() {
		OrderTestData.login();
		// With all three offer flags set to "0", the coupon and card rows are hidden, and the
		// booking and member taps only raise toasts.
		RestInfo screen = open(restaurant(store, "accept_vip", "0", "discount_type", "0", "corporate_type", "0"));
		assertEquals(View.GONE, screen.findViewById(R.id.restinfo_quan).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.restinfo_ka).getVisibility());
		assertEquals("本餐厅预订未开放。请稍候。", toastAfterTap(screen, R.id.book_button));
		assertEquals("本店暂不支持申请会员", toastAfterTap(screen, R.id.vip_button));
	}

	@Test
	public void actionsAskForLoginFirst() {
		RestInfo screen = open(restaurant(store));
		// With no login, each of these five buttons starts LoginActivity instead of doing its
		// action.
		for (int id : new int[] { R.id.book_button, R.id.dishorder_button, R.id.keep_button, R.id.vip_button, R.id.menu_photo }) {
			Intent next = tap(screen, id);
			assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		}
		// The favourite tap made while logged out wrote no res_collect row.
		assertTrue(store.where("res_collect", "res_id", screen.restId).isEmpty());
	}

	@Test
	public void bookingOpensBookDetail() {
		OrderTestData.login();
		Map<String, String> res = restaurant(store);
		RestInfo screen = open(res);
		Intent next = tap(screen, R.id.book_button);
		assertEquals(BookDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(res.get("id"), next.getStringExtra("rest_id"));
		assertEquals(res.get("res_name"), next.getStringExtra("restname"));
	}

	@Test
	public void orderingDishesOpensMenu() {
		OrderTestData.login();
		Map<String, String> res = restaurant(store);
		Intent next = tap(open(res), R.id.dishorder_button);
		assertEquals(Menutip.class.getName(), next.getComponent().getClassName());
		assertEquals(res.get("id"), next.getStringExtra("rest_id"));
		assertEquals(res.get("res_name"), next.getStringExtra("restname"));
	}

	@Test
	public void uploadsMenuPhotoFromCameraOrGallery() {
		String user = OrderTestData.login();
		Map<String, String> res = restaurant(store);
		RestInfo screen = open(res);
		// External storage is reported as mounted for both photo routes.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (int way = 0; way < 2; way++) {
			ShadowToast.reset();
			MyRestComTest.attach(host, screen, R.id.menu_photo, way);
			// way 0 and way 1 are the two attach routes. Each pass adds one menu_photo row, so the
			// count after pass way is way + 1. It is copied into a final local because the lambda
			// may only capture effectively final variables.
			int count = way + 1;
			assertTrue(host.waitFor(() -> store.where("menu_photo", "res_id", res.get("id"), "user_id", user).size() == count));
			assertTrue(host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("上传成功")));
		}
	}

	@Test
	public void sharesRestaurantAsText() {
		Map<String, String> res = restaurant(store);
		Intent chooser = tap(open(res), R.id.share_button);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("好友推荐", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text begins with the name, then the address label, the address and the phone,
		// with no separator between address and phone.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(res.get("res_name") + ",地址:朝阳区测试路1号010-12345678"));
	}

	@Test
	public void addsToFavouritesOnce() {
		String user = OrderTestData.login();
		RestInfo screen = open(restaurant(store));
		assertEquals("收藏成功", toastAfterTap(screen, R.id.keep_button));
		assertEquals(1, store.where("res_collect", "res_id", screen.restId, "user_id", user).size());
		// A second tap is refused with a different toast, and the row count stays at 1.
		assertEquals("您已收藏过该店铺", toastAfterTap(screen, R.id.keep_button));
		assertEquals(1, store.where("res_collect", "res_id", screen.restId, "user_id", user).size());
	}

	@Test
	public void favouriteOfUnknownUserFails() {
		// This writes the same "user" preference keys that SplashActivityTest uses for a session,
		// but with an id the test treats as unknown, so the favourite request fails.
		app.getSharedPreferences("user", 0).edit().putString("username", "nobody").putString("userid", "999999").commit();
		assertEquals("收藏失败", toastAfterTap(open(restaurant(store)), R.id.keep_button));
	}

	@Test
	public void joinsAsMemberOnce() {
		String user = OrderTestData.login();
		RestInfo screen = open(restaurant(store));
		assertEquals("加入会员成功", toastAfterTap(screen, R.id.vip_button));
		assertEquals(1, store.where("res_vip", "res_id", screen.restId, "user_id", user).size());
		assertEquals("您已是本店会员", toastAfterTap(screen, R.id.vip_button));
	}

	@Test
	public void showsOnMapAppOrWebMap() {
		RestInfo screen = open(restaurant(store));
		// While no app handles geo: URIs, tapping the address falls back to a web geocoder page.
		Intent web = tap(screen, R.id.resinfoaddress);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertTrue(web.getDataString().endsWith("/geocoder?address=朝阳区测试路1号&output=html"));
		ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Map");
		IntentFilter geo = new IntentFilter(Intent.ACTION_VIEW);
		geo.addDataScheme("geo");
		// A made-up activity with a VIEW filter for the geo scheme makes the same tap send a geo:
		// URI built from the row's latitude, longitude and address.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(maps);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(maps, geo);
		assertEquals("geo:39.1180,116.8200?q=朝阳区测试路1号", tap(screen, R.id.resinfoaddress).getDataString());
		// The other address view labels the point with the shown restaurant name and the address
		// instead.
		assertEquals("geo:39.1180,116.8200?q=39.1180,116.8200(" + text(screen, R.id.text_resname) + ",朝阳区测试路1号)",
				tap(screen, R.id.resinfo_address).getDataString());
	}

	@Test
	public void callsRestaurant() {
		RestInfo screen = open(restaurant(store));
		// The phone label and the phone text both dial the number with ACTION_DIAL, which opens
		// the dialer and does not place the call.
		for (int id : new int[] { R.id.resinfophone, R.id.resinfo_phone }) {
			Intent dial = tap(screen, id);
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:010-12345678", dial.getDataString());
		}
	}

	@Test
	public void opensRelatedScreens() {
		// The icon is set so the picture tap has a file name to pass to BigPicActivity as a
		// download URL.
		Map<String, String> res = restaurant(store, "icon", "u0_menu.jpg");
		RestInfo screen = open(res);
		Intent shake = tap(screen, R.id.requestroute);
		assertEquals(ShakeActivity.class.getName(), shake.getComponent().getClassName());
		assertEquals(res.get("id"), shake.getStringExtra("res_id"));
		for (int id : new int[] { R.id.branchrest, R.id.otherrest }) {
			Intent next = tap(screen, id);
			assertEquals(res.get("id"), next.getStringExtra("res_id"));
			assertEquals("39.116", next.getStringExtra("locallat"));
			assertEquals("116.816", next.getStringExtra("locallon"));
		}
		Intent big = tap(screen, R.id.imageView1);
		assertEquals(BigPicActivity.class.getName(), big.getComponent().getClassName());
		assertTrue(big.getStringExtra("back").endsWith("/app_api/download?filename=u0_menu.jpg"));
		// the coupon and the card rows show their discount texts
		String[] texts = { "全单85折", "会员9折" };
		int[] rows = { R.id.restinfo_quan, R.id.restinfo_ka };
		for (int i = 0; i < 2; i++) {
			// host.open launches each discount screen from the intent the row tap started, so its
			// own views and back button can be checked.
			Activity discount = host.open(tap(screen, rows[i]), null);
			assertEquals(res.get("res_name"), text(discount, R.id.discount_restname));
			assertEquals(texts[i], text(discount, R.id.discount_drpt));
			discount.findViewById(R.id.btn_back).performClick();
			assertTrue(discount.isFinishing());
		}
		// The back button finishes RestInfo itself.
		screen.findViewById(R.id.btn_back).performClick();
		assertTrue(screen.isFinishing());
	}
}
