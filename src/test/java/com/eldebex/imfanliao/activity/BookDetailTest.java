/*
 * Tests of the booking form BookDetail, opened with the extras a restaurant row or a dish screen
 * would pass, for a user logged in through OrderTestData. They step the person counter, pick dates
 * and time slots with OrderTestData.pickDate, fill the contact fields with fill(), and submit with
 * handuporder. The rows then read from Parties.store() show what the form sent. The tests cover a
 * plain booking, a booking that carries a dish list, and refusals for bad input or an unknown
 * restaurant.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {

	/** The intent a restaurant row of MyKeep builds. */
	private static Intent booking(String res) {
		// Only the restaurant id varies between tests; the restaurant name shown on the form comes
		// from the extra.
		return new Intent(OrderTestData.app(), BookDetail.class).putExtra("rest_id", res).putExtra("restname", "望京家常菜馆");
	}

	/**
	 * The mapping et02 to name, et03 to phone and et04 to remark is the one every test relies on.
	 */
	private static void fill(BookDetail d, String name, String phone, String remark) {
		((EditText) d.findViewById(R.id.et02)).setText(name);
		((EditText) d.findViewById(R.id.et03)).setText(phone);
		((EditText) d.findViewById(R.id.et04)).setText(remark);
	}

	@Test
	public void formKeepsPersonsAboveZeroAndDatesAhead() {
		AppHost host = new AppHost();
		OrderTestData.login();
		BookDetail d = (BookDetail) host.open(booking("1"), null);
		assertEquals("望京家常菜馆", AppHost.text(d, R.id.resv_restname));
		// The person count starts at 2; two presses of bt02 leave it at 1, not 0, and two presses
		// of bt01 then raise it to 3.
		assertEquals("2", AppHost.text(d, R.id.et01));
		d.findViewById(R.id.bt02).performClick();
		d.findViewById(R.id.bt02).performClick();
		assertEquals("1", AppHost.text(d, R.id.et01));
		d.findViewById(R.id.bt01).performClick();
		d.findViewById(R.id.bt01).performClick();
		assertEquals("3", AppHost.text(d, R.id.et01));

		String shown = AppHost.text(d, R.id.dateDisplay);
		// A date one day back is refused with an alert dialog, and the displayed date stays what
		// it was before the attempt.
		OrderTestData.pickDate(host, d, -1, null);
		assertEquals("预订时间必须大于当前时间", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(shown, AppHost.text(d, R.id.dateDisplay));

		// Two days ahead at 21:30 shows as "day 21:30:00", and the year, month and day buttons
		// joined with dashes give the same day.
		Calendar c = OrderTestData.pickDate(host, d, 2, "21:30");
		String day = OrderTestData.day(c);
		assertEquals(day + " 21:30:00", AppHost.text(d, R.id.dateDisplay));
		assertEquals(day, AppHost.text(d, R.id.year_button) + "-" + AppHost.text(d, R.id.month_button) + "-" + AppHost.text(d, R.id.day_button));
		// other days offer every half hour from 09:00 to 23:30
		Spinner spinner = (Spinner) d.findViewById(R.id.spinner1);
		// Half-hour slots from 09:00 to 23:30 make (23.5 − 9) × 2 + 1 = 30 entries.
		assertEquals(30, spinner.getCount());
		assertEquals("09:00", spinner.getItemAtPosition(0));
	}

	@Test
	public void booksATableAndKeepsTheContactForTheNextBooking() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		BookDetail d = (BookDetail) host.open(booking("1"), null);
		// Three days ahead at 18:30; one press of bt01 raises the persons from the default 2 to
		// the 3 checked below.
		Calendar c = OrderTestData.pickDate(host, d, 3, "18:30");
		fill(d, "李雷", "13912345678", "要安静");
		d.findViewById(R.id.rfemale).performClick();
		d.findViewById(R.id.baojian).performClick();
		d.findViewById(R.id.bt01).performClick();
		d.findViewById(R.id.handuporder).performClick();
		// A successful booking moves on to OrderConfirm and finishes the form.
		assertTrue(host.waitFor(() -> host.current() instanceof OrderConfirm));
		assertEquals("订单成功", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isFinishing());

		Map<String, String> o = Parties.store().where("order", "user_id", user).get(0);
		assertEquals(OrderTestData.day(c) + " 18:30:00", o.get("order_time"));
		// The contact field stores the name and the title chosen by rfemale joined by a comma; a
		// booking without dishes is stored with order_type "0".
		assertEquals(Arrays.asList("1", "3", "1", "13912345678", "李雷,女士", "要安静", "0", "0"), Arrays.asList(o.get("res_id"),
				o.get("person_num"), o.get("table_type"), o.get("telephone"), o.get("contact"), o.get("remark"), o.get("order_type"),
				o.get("check_type")));
		// The confirm screen receives the id of the stored order row.
		assertEquals(o.get("id"), host.current().getIntent().getStringExtra("order_id"));

		// the next booking form of this user starts with the contact saved by this one
		BookDetail next = (BookDetail) host.open(booking("3"), null);
		assertEquals(Arrays.asList("李雷", "13912345678", "要安静"), Arrays.asList(AppHost.text(next, R.id.et02), AppHost.text(next, R.id.et03),
				AppHost.text(next, R.id.et04)));
		// another user's form does not
		OrderTestData.login();
		// After OrderTestData.login() runs again, the new user's form starts with an empty name
		// field.
		assertEquals("", AppHost.text(host.open(booking("3"), null), R.id.et02));
	}

	@Test
	public void booksWithTheChosenDishesEachTimeWithTheirOwnTotals() throws Exception {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		// The dish amounts trace as 28.0×2 + 2.0×1 = 58.0, which matches final_price, and 25.0×2 +
		// 2.0×1 = 52.0, which matches discount_price.
		ArrayList<BooK> dishes = new ArrayList<BooK>(Arrays.asList(OrderTestData.dish(1, "宫保鸡丁", 28.0, 25.0, 2), OrderTestData.dish(3, "米饭", 2.0, 2.0, 1)));
		// the cart kept for the restaurant, as the dish screens keep it
		new LocalXmlStore(OrderTestData.app()).saveDishes("1", dishes);
		// The cart is kept in the app's files directory under the restaurant id, as 1.xml.
		File cart = new File(OrderTestData.app().getFilesDir(), "1.xml");
		assertTrue(cart.exists());
		// the intent Menuiden builds for an order that has no booking yet
		Intent intent = new Intent(OrderTestData.app(), BookDetail.class).putParcelableArrayListExtra("selectedlist", dishes)
				.putExtra("rest_id", "1").putParcelableArrayListExtra("finaldish", dishes).putExtra("restname", "望京家常菜馆")
				.putExtra("formwhereflag", true);
		BookDetail d = (BookDetail) host.open(intent, null);
		OrderTestData.pickDate(host, d, 1, "12:00");
		fill(d, "韩梅梅", "18612345678", "");
		// Submitting twice creates two orders; orders.get(round - 1) relies on the store listing
		// the user's orders in the order they were inserted.
		for (int round = 1; round <= 2; round++) {
			d.findViewById(R.id.handuporder).performClick();
			Intent next = OrderTestData.awaitStarted(host, d);
			// A booking with dishes goes on to JuCanBaoActivity with action 2 and is stored with
			// order_type "1".
			assertEquals(JuCanBaoActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(2, next.getIntExtra("action", 0));
			List<Map<String, String>> orders = Parties.store().where("order", "user_id", user);
			Map<String, String> o = orders.get(round - 1);
			assertEquals(o.get("id"), next.getStringExtra("order_id"));
			assertEquals("1", o.get("order_type"));
			Map<String, String> sent = Parties.store().first("dishes_order", "order_id", o.get("id"));
			// The dishes field lists id,count pairs joined by semicolons: dish 1 twice and dish 3
			// once, with the same totals in both rounds.
			assertEquals(Arrays.asList("1,2;3,1", "110.0", "52.0", "58.0"), Arrays.asList(sent.get("dishes"), sent.get("total_price"),
					sent.get("discount_price"), sent.get("final_price")));
		}
		// Submitting removes the cart file, and the form stays open, which is what lets the second
		// round submit again.
		assertFalse(cart.exists());
		assertFalse(d.isFinishing());
	}

	@Test
	public void refusesAMissingNameOrABadPhoneAndShowsAFailedBooking() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		BookDetail d = (BookDetail) host.open(booking("999"), null);
		OrderTestData.pickDate(host, d, 1, "12:00");
		// A name of only a space counts as missing.
		fill(d, " ", "13912345678", "");
		d.findViewById(R.id.handuporder).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		// This number is refused as a bad phone, while 13912345678 is accepted below.
		fill(d, "李雷", "15412345678", "");
		d.findViewById(R.id.handuporder).performClick();
		assertEquals("请正确填写手机号", ShadowToast.getTextOfLatestToast());
		// restaurant 999 does not exist: the stand-in refuses the booking
		fill(d, "李雷", "13912345678", "");
		d.findViewById(R.id.handuporder).performClick();
		// With the format checks passed, the failure comes from the server, so the test polls
		// until the failure toast appears; the form stays open and no order is stored.
		assertTrue(host.until(() -> "订单失败".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(d.isFinishing());
		assertTrue(Parties.store().where("order", "user_id", user).isEmpty());
	}
}
