/*
 * Robolectric tests for the order detail screen. Each test first inserts orders through
 * OrderTestData, then opens the screen through open, which waits until the asynchronous load fills
 * the order id field. The tests check the displayed fields, the status-dependent buttons and the
 * intents they start, and the waiter and kitchen calls recorded in the customer_call table. They
 * also check the share chooser and the QR code dialog, whose bitmap is decoded with ZXing.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.Parties;
import com.eldebex.imfanliao.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

	/** Opens the order screen as the order list's row tap does, and waits for the order to show. */
	private static OrderConfirm open(AppHost host, Map<String, String> o) {
		// The screen needs both the order id and the restaurant id as extras, the same pair the
		// order list's row tap passes.
		OrderConfirm c = (OrderConfirm) host.open(new Intent(OrderTestData.app(), OrderConfirm.class).putExtra("order_id", o.get("id"))
				.putExtra("rest_id", o.get("res_id")), null);
		// The order id field stays empty until the load finishes, so a load that never completes
		// fails here rather than in a later field assertion.
		assertTrue(host.until(() -> !AppHost.text(c, R.id.resviden_orderid).isEmpty()));
		return c;
	}

	@Test
	public void showsTheOrder() {
		AppHost host = new AppHost();
		// Status "0" with check type "0" is an order with no dishes chosen and a guest not yet at
		// the restaurant, which the screen shows as 未点餐 and 未到店.
		Map<String, String> o = OrderTestData.order(OrderTestData.login(), "1", "0", "0");
		OrderConfirm c = open(host, o);
		// The expected values trace back to OrderTestData.order: the contact stored as "王芳,女士" is
		// shown without its comma, the party size is 3 and the table is 7.
		assertEquals(Arrays.asList("望京家常菜馆", o.get("id"), "2099-05-06 18:30:00", "3", "王芳女士", "13800138000", "靠窗", "未点餐", "未到店",
				"预订单", "7"), Arrays.asList(AppHost.text(c, R.id.restname), AppHost.text(c, R.id.resviden_orderid),
				AppHost.text(c, R.id.tdate), AppHost.text(c, R.id.tnum), AppHost.text(c, R.id.tname),
				AppHost.text(c, R.id.tphone), AppHost.text(c, R.id.remark), AppHost.text(c, R.id.resviden_ordertype),
				AppHost.text(c, R.id.resviden_checktype), AppHost.text(c, R.id.resviden_takeout),
				AppHost.text(c, R.id.resviden_tablenumber)));
		// With check type "0" the guest is not at the table, so the call-the-waiter button stays
		// hidden.
		assertEquals(View.GONE, c.findViewById(R.id.callserver).getVisibility());
	}

	@Test
	public void anUnreachableServerIsToldAndNoStatusShows() {
		AppHost host = new AppHost();
		// Inside this block the server cannot be reached. The intent omits rest_id because no load
		// is expected to succeed.
		AppHost.unreachable(() -> {
			OrderConfirm c = (OrderConfirm) host.open(new Intent(OrderTestData.app(), OrderConfirm.class).putExtra("order_id", "1"), null);
			assertTrue(host.toast("网络连接异常"));
			// A failed load leaves the order type field at its empty initial text.
			assertEquals("", AppHost.text(c, R.id.resviden_ordertype));
		});
	}

	@Test
	public void statusButtonsOpenTheNextStep() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		// status -> the two buttons' labels and the screens they open
		String[][] cases = { { "0", "修改订单", "BookMod", "开始点餐", "Menutip" }, { "1", "修改订单", "BookMod", "修改菜单", "MenuidenMod" },
				{ "2", "重新预订", "RestInfo", "查看菜单", "DishesInfo" }, { "3", "重新预订", "RestInfo", "查看菜单", "DishesInfo" },
				{ "4", "重新预订", "RestInfo", "查看菜单", "DishesInfo" } };
		// One host serves every case, so each iteration opens a fresh screen on top of the
		// previous ones.
		for (String[] k : cases) {
			Map<String, String> o = OrderTestData.order(user, "1", k[0], "0");
			OrderConfirm c = open(host, o);
			assertEquals(k[1], AppHost.text(c, R.id.bfix));
			assertEquals(k[3], AppHost.text(c, R.id.border));
			c.findViewById(R.id.bfix).performClick();
			Intent fix = OrderTestData.started(c);
			// Removing everything up to the last dot leaves the simple class name, whether or not
			// the short name keeps its leading dot.
			assertEquals(k[2], fix.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			if (k[2].equals("BookMod")) {
				// The modify screen gets the contact in its raw stored form, with the comma, and
				// receives the status as order_type.
				assertEquals(Arrays.asList(o.get("id"), "1", "王芳,女士", "2099-05-06 18:30:00", k[0]), Arrays.asList(fix.getStringExtra("orderid"),
						fix.getStringExtra("resid"), fix.getStringExtra("name"), fix.getStringExtra("time"), fix.getStringExtra("order_type")));
			} else {
				// The rebook path gets the restaurant id and a coordinate pair instead of any
				// order fields.
				assertEquals(Arrays.asList("1", "39.116", "116.816"), Arrays.asList(fix.getStringExtra("rest_id"), fix.getStringExtra("locallat"),
						fix.getStringExtra("locallon")));
			}
			c.findViewById(R.id.border).performClick();
			Intent next = OrderTestData.started(c);
			assertEquals(k[4], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
			// Both second-button targets receive the same order and restaurant ids.
			assertEquals(Arrays.asList(o.get("id"), "1"), Arrays.asList(next.getStringExtra("order_id"), next.getStringExtra("rest_id")));
			// The comment button shows only for status 4.
			assertEquals(k[0].equals("4") ? View.VISIBLE : View.GONE, c.findViewById(R.id.rest_comment).getVisibility());
		}
		// a finished order can be commented on
		OrderConfirm done = (OrderConfirm) host.current();
		done.findViewById(R.id.rest_comment).performClick();
		Intent comment = OrderTestData.started(done);
		assertEquals(MyRestCom.class.getName(), comment.getComponent().getClassName());
		assertEquals(Arrays.asList("1", "望京家常菜馆"), Arrays.asList(comment.getStringExtra("res_id"), comment.getStringExtra("res_name")));
	}

	@Test
	public void guestAtTheTableCallsTheWaiterAndRemindsTheKitchen() {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		// Check type "1" marks the guest as arrived, which shows the call buttons while the status
		// is "1".
		Map<String, String> o = OrderTestData.order(user, "1", "1", "1");
		OrderConfirm c = open(host, o);
		assertEquals("已到店", AppHost.text(c, R.id.resviden_checktype));
		c.findViewById(R.id.callserver).performClick();
		assertTrue(host.toast("呼叫成功,请等待..."));
		c.findViewById(R.id.calldish).performClick();
		assertTrue(host.toast("提醒成功,请等待..."));
		// Calls are found by the logged-in user. The waiter call is made first, so it is row 0
		// with call_type "0"; the kitchen reminder is row 1 with call_type "1". Both rows carry
		// table "7" from the order.
		List<Map<String, String>> calls = Parties.store().where("customer_call", "user_id", user);
		assertEquals(Arrays.asList("1", "7", "0", "1", "7", "1"), Arrays.asList(calls.get(0).get("res_id"), calls.get(0).get("table_num"),
				calls.get(0).get("call_type"), calls.get(1).get("res_id"), calls.get(1).get("table_num"), calls.get(1).get("call_type")));
		// no calls for a guest not yet there, nor once the dishes are in the kitchen
		assertEquals(View.GONE, open(host, OrderTestData.order(user, "1", "1", "0")).findViewById(R.id.callserver).getVisibility());
		// Even for an arrived guest, status "3" hides the kitchen reminder.
		assertEquals(View.GONE, open(host, OrderTestData.order(user, "1", "3", "1")).findViewById(R.id.calldish).getVisibility());
	}

	@Test
	public void sharesTheOrderAndShowsItsQrCode() throws Exception {
		AppHost host = new AppHost();
		String user = OrderTestData.login();
		Map<String, String> o = OrderTestData.order(user, "1", "0", "0");
		OrderConfirm c = open(host, o);
		c.findViewById(R.id.resviden_sendtofriends).performClick();
		Intent chooser = OrderTestData.started(c);
		// The share intent is wrapped in a chooser, and the real send intent travels in
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		// The text continues past the address, so only its start is compared. The time is cut to
		// minutes. The failure message prints the whole text.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)
				.startsWith("快来和我聚餐吧,我在:望京家常菜馆  时间:2099-05-06 18:30  地址:朝阳区望京街1号"));

		// The dialog's only view is the ImageView holding the generated code.
		c.findViewById(R.id.resviden_makebarcode).performClick();
		ImageView image = (ImageView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The pixels are copied as ARGB ints with a row stride equal to the width, the layout
		// RGBLuminanceSource expects.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The dialog shows the code alone, so it is read as a pure barcode.
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(),
				qr.getHeight(), pixels))), java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
		// The code carries the restaurant id, the user id and the order id between fixed fields.
		assertEquals("jucanbao://2/1/" + user + "/" + o.get("id") + "/0", text);
	}
}
