/*
 * Tests of BookMod, the screen that edits an existing booking, opened through edit() with the
 * columns of an order row as extras. One test checks the fields shown on open, makes edits, then
 * reads the saved values back from the same map o and from the confirm screen. The other test
 * checks the refusals for a blank name, a blank phone, a past time and an order id the server does
 * not know.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BookModTest {

	/** The intent the order list's 修改 button builds from an order row. */
	private static Intent edit(Map<String, String> o) {
		// Each extra is copied from the matching order column, except the restaurant name, which
		// is fixed.
		return new Intent(OrderTestData.app(), BookMod.class).putExtra("orderid", o.get("id")).putExtra("resid", o.get("res_id"))
				.putExtra("resname", "望京家常菜馆").putExtra("personnum", o.get("person_num")).putExtra("tabletype", o.get("table_type"))
				.putExtra("name", o.get("contact")).putExtra("phone", o.get("telephone")).putExtra("remark", o.get("remark"))
				.putExtra("time", o.get("order_time")).putExtra("order_type", o.get("order_type"));
	}

	@Test
	public void showsTheBookingAndSavesTheChanges() {
		AppHost host = new AppHost();
		Map<String, String> o = OrderTestData.order(OrderTestData.login(), "1", "0", "0");
		// a late booking, as the booking form offers it
		o.put("order_time", "2099-05-06 21:30:00");
		BookMod m = (BookMod) host.open(edit(o), null);
		// 100 ms of looper time lets the screen fill its fields before they are read.
		host.run(100);
		// The stored contact is split: the name goes to et02, and the title checks rfemale.
		assertEquals(Arrays.asList("王芳", "13800138000", "靠窗", "3", "2099", "05", "06"), Arrays.asList(AppHost.text(m, R.id.et02),
				AppHost.text(m, R.id.et03), AppHost.text(m, R.id.et04), AppHost.text(m, R.id.et01),
				AppHost.text(m, R.id.year_button), AppHost.text(m, R.id.month_button), AppHost.text(m, R.id.day_button)));
		assertTrue(((RadioButton) m.findViewById(R.id.rfemale)).isChecked());
		assertTrue(((RadioButton) m.findViewById(R.id.baojian)).isChecked());
		assertEquals("21:30", ((Spinner) m.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals("2099-05-06 21:30:00", AppHost.text(m, R.id.dateDisplay));

		// the 5th of next month, then another slot: month and day keep two digits
		Calendar c = Calendar.getInstance();
		// A day of the next month is used so the date lies ahead; day(c) must format the month and
		// the 5 with two digits each.
		c.add(Calendar.MONTH, 1);
		c.set(Calendar.DAY_OF_MONTH, 5);
		OrderTestData.pickDate(host, m, c, "19:00");
		((EditText) m.findViewById(R.id.et02)).setText("王小芳");
		// a phone with a country code is saved as typed
		((EditText) m.findViewById(R.id.et03)).setText("+8613800000000");
		m.findViewById(R.id.rmale).performClick();
		m.findViewById(R.id.dating).performClick();
		// bt02 lowers the persons from 3 to 2.
		m.findViewById(R.id.bt02).performClick();
		m.findViewById(R.id.handuporder).performClick();
		Intent next = OrderTestData.awaitStarted(host, m);
		assertEquals("修改订单成功", ShadowToast.getTextOfLatestToast());
		assertEquals(OrderConfirm.class.getName(), next.getComponent().getClassName());
		assertEquals(o.get("id"), next.getStringExtra("order_id"));
		// Pressing dating sets table_type to "0", and rmale makes the contact "王小芳,先生".
		assertEquals(Arrays.asList(OrderTestData.day(c) + " 19:00:00", "2", "0", "王小芳,先生", "+8613800000000", "靠窗", "0"),
				Arrays.asList(o.get("order_time"), o.get("person_num"), o.get("table_type"), o.get("contact"), o.get("telephone"),
						o.get("remark"), o.get("order_type")));
		// the order screen reads the saved time back
		OrderConfirm confirm = (OrderConfirm) host.open(next, null);
		// The confirm screen loads the order again, so the test polls until the saved time appears
		// in tdate.
		assertTrue(host.until(() -> AppHost.text(confirm, R.id.tdate).equals(o.get("order_time"))));
	}

	@Test
	public void refusesBlankFieldsOrAPastTimeAndShowsAFailedSave() {
		AppHost host = new AppHost();
		// Later puts change this copy, and each edit() intent is built from it.
		Map<String, String> o = new HashMap<String, String>(OrderTestData.order(OrderTestData.login(), "1", "0", "0"));
		BookMod m = (BookMod) host.open(edit(o), null);
		host.run(100);
		((EditText) m.findViewById(R.id.et02)).setText("");
		m.findViewById(R.id.handuporder).performClick();
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		((EditText) m.findViewById(R.id.et02)).setText("王芳");
		((EditText) m.findViewById(R.id.et03)).setText(" ");
		m.findViewById(R.id.handuporder).performClick();
		assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());

		// A time in the past is refused on submit.
		o.put("order_time", "2001-05-06 18:30:00");
		BookMod past = (BookMod) host.open(edit(o), null);
		host.run(100);
		past.findViewById(R.id.handuporder).performClick();
		assertEquals("请重新选择日期", ShadowToast.getTextOfLatestToast());

		// an order the stand-in does not know
		o.put("order_time", "2099-05-06 18:30:00");
		// The time lies ahead and every field is valid, so only the unknown order id makes the
		// save fail.
		o.put("id", "999999");
		BookMod unknown = (BookMod) host.open(edit(o), null);
		host.run(100);
		unknown.findViewById(R.id.handuporder).performClick();
		assertTrue(host.until(() -> "修改订单失败".equals(ShadowToast.getTextOfLatestToast())));
	}
}
