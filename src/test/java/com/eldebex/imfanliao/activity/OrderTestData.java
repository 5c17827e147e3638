package com.eldebex.imfanliao.activity;

import static com.eldebex.imfanliao.Parties.store;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

/** Users and orders in the stand-in's store for the order screens' tests, as the app and the restaurant make them. */
final class OrderTestData {
	private static final AtomicInteger SEQ = new AtomicInteger();

	/** A new user, logged in as the app keeps the session; returns its id. */
	static String login() {
		String name = "1390" + System.nanoTime() % 10000000 + SEQ.incrementAndGet();
		return AppHost.login(store().insert("user", Store.row("username", name, "password", "x", "nick_name", "食客", "sex", "1",
				"register_time", Store.now(), "update_time", Store.now()))).get("id");
	}

	/** An order of user at restaurant res with the given status and arrival flag. */
	static Map<String, String> order(String user, String res, String orderType, String checkType) {
		return store().insert("order", Store.row("user_id", user, "res_id", res, "order_time", "2099-05-06 18:30:00", "person_num", "3",
				"table_type", "1", "telephone", "13800138000", "contact", "王芳,女士", "remark", "靠窗", "order_type", orderType,
				"check_type", checkType, "table_num", "7", "queue_num", "0", "takeout_type", "0"));
	}

	/** The next activity that activity started, or null. */
	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Runs the app until activity starts another; returns its intent, or null after 10 s. */
	static Intent awaitStarted(AppHost host, Activity activity) {
		Intent next = null;
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			host.run(50);
			next = started(activity);
		}
		return next;
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Picks the day daysAhead of today in the date dialog, then the time slot, as a user does. */
	static Calendar pickDate(AppHost host, Activity screen, int daysAhead, String slot) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, daysAhead);
		return pickDate(host, screen, c, slot);
	}

	static Calendar pickDate(AppHost host, Activity screen, Calendar c, String slot) {
		screen.findViewById(R.id.pickDate).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(100);
		Spinner spinner = (Spinner) screen.findViewById(R.id.spinner1);
		for (int i = 0; slot != null && i < spinner.getCount(); i++)
			if (slot.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
		host.run(100);
		return c;
	}

	/** The order's amount, discount and member amount texts a menu review shows. */
	static List<String> totals(Activity m) {
		return Arrays.asList(AppHost.text(m, R.id.totalmount), AppHost.text(m, R.id.totaldiscount), AppHost.text(m, R.id.vipaccount));
	}

	/** Row i of a menu review's dish list. */
	static View row(Activity m, int i) {
		ListView list = (ListView) m.findViewById(R.id.lfin_menu);
		return list.getAdapter().getView(i, null, list);
	}

	/** "yyyy-MM-dd" of c. */
	static String day(Calendar c) {
		return String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	static BooK dish(int id, String name, double price, double discount, int count) {
		BooK b = new BooK();
		b.setId(id);
		b.setTitle(name);
		b.setPrice(price);
		b.setDiscount(discount);
		b.setStock(count);
		return b;
	}
}
