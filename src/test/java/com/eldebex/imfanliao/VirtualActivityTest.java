/*
 * Tests the gift shop VirtualActivity against the StubServer store reached through
 * Parties.store(). The grid lists gifts whose status is "0", in store order. Buying opens a dialog
 * that, on confirm, takes the price from user 8's credit, lowers the gift's gift_count and adds a
 * user_gift row. Too little credit or a gift_count of 0 is refused with a toast. The maps returned
 * by store() are the live rows that the server changes, so tests that edit them put the old values
 * back in finally blocks for later tests.
 */
package com.eldebex.imfanliao;

import static com.eldebex.imfanliao.Parties.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.v2.application.Gift;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


@RunWith(RobolectricTestRunner.class)
public class VirtualActivityTest {

	/** Opens the gift shop as the chat's attachment item does, and waits for the gifts. */
	private static VirtualActivity open(AppHost host) {
		VirtualActivity v = (VirtualActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), VirtualActivity.class), null);
		// Gifts load in the background, so the grid has no adapter until they arrive.
		assertTrue(host.until(() -> v.gridView.getAdapter() != null));
		return v;
	}

	/** Taps the gift at position and 购买 in the dialog; waits for the dialog to close. */
	private static void buy(AppHost host, VirtualActivity v, int position) {
		// The clicked view comes from getView, and the position doubles as the row id.
		v.gridView.performItemClick(v.gridView.getAdapter().getView(position, null, v.gridView), position, position);
		v.dialog.findViewById(R.id.button_ok).performClick();
		// The activity clears its dialog field when the dialog closes, which is the sign polled
		// for here.
		assertTrue(host.until(() -> v.dialog == null));
	}

	@Test
	public void listsTheGifts() {
		AppHost host = new AppHost();
		VirtualActivity v = open(host);
		List<String> names = new ArrayList<String>();
		// The expected list is built from the store in its own order, so the test does not fix
		// which gifts are seeded.
		for (Map<String, String> g : store().where("gift", "status", "0")) names.add(g.get("name"));
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < v.gridView.getAdapter().getCount(); i++) shown.add(((Gift) v.gridView.getAdapter().getItem(i)).getName());
		assertEquals(names, shown);
		View first = v.gridView.getAdapter().getView(0, null, v.gridView);
		assertEquals(Arrays.asList("鲜花", "10"), Arrays.asList(((TextView) first.findViewById(R.id.tv_item)).getText().toString(),
				((TextView) first.findViewById(R.id.textprice)).getText().toString()));
		// with the cake withdrawn, the champagne in its place still shows its own picture
		Map<String, String> cake = store().get("gift", "2");
		// Status "1" withdraws gift 2, so the grid skips it and "香槟" moves up to position 1.
		cake.put("status", "1");
		try {
			VirtualActivity again = open(host);
			View second = again.gridView.getAdapter().getView(1, null, again.gridView);
			assertEquals("香槟", ((TextView) second.findViewById(R.id.tv_item)).getText().toString());
			// getCreatedFromResId names the drawable resource the background was built from;
			// gift_3 belongs to the champagne and not to row 1.
			assertEquals(R.drawable.gift_3, shadowOf(second.findViewById(R.id.iv_item).getBackground()).getCreatedFromResId());
		} finally {
			// Runs even if an assertion fails, so later tests still see the cake listed.
			cake.put("status", "0");
		}
	}

	@Test
	public void buysAGiftWithCredits() {
		AppHost host = new AppHost();
		Map<String, String> buyer = store().get("user", "8");
		Map<String, String> cake = store().get("gift", "2");
		// Starting values are read first so the checks below compare differences and do not depend
		// on the seeded numbers.
		int credit = Integer.parseInt(buyer.get("credit")), count = Integer.parseInt(cake.get("gift_count"));
		// Existing user_gift rows for gift 2 are counted so the new one is expected at index sent.
		int sent = store().where("user_gift", "gift_id", "2").size();
		VirtualActivity v = open(host);
		// With every gift listed, position 1 is the cake (gift 2), priced at 20.
		v.gridView.performItemClick(v.gridView.getAdapter().getView(1, null, v.gridView), 1, 1);
		assertEquals(Arrays.asList("蛋糕", "20"), Arrays.asList(((TextView) v.dialog.findViewById(R.id.buy_what)).getText().toString(),
				((TextView) v.dialog.findViewById(R.id.money_need)).getText().toString()));
		v.dialog.findViewById(R.id.button_ok).performClick();
		assertTrue(host.until(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()) && v.dialog == null));
		// 20 has been taken from the live buyer row by the time the success toast appears.
		assertEquals(String.valueOf(credit - 20), buyer.get("credit"));
		assertEquals(String.valueOf(count - 1), cake.get("gift_count"));
		// The user_gift row may be written after the toast, so it is polled for.
		assertTrue(host.until(() -> store().where("user_gift", "gift_id", "2").size() == sent + 1));
		Map<String, String> gift = store().where("user_gift", "gift_id", "2").get(sent);
		// The new row names user 1 as sender and user 8 as receiver, with status "0".
		assertEquals(Arrays.asList("1", "8", "0"), Arrays.asList(gift.get("send_userid"), gift.get("recevie_userid"), gift.get("status")));
		// cancel closes the dialog without buying
		v.gridView.performItemClick(v.gridView.getAdapter().getView(1, null, v.gridView), 1, 1);
		v.dialog.findViewById(R.id.button_cancel).performClick();
		assertTrue(host.until(() -> v.dialog == null));
		// Credit still shows only the one earlier deduction of 20.
		assertEquals(String.valueOf(credit - 20), buyer.get("credit"));
	}

	@Test
	public void refusesWithoutEnoughCreditsOrWhenTheGiftIsGone() {
		AppHost host = new AppHost();
		Map<String, String> buyer = store().get("user", "8");
		// Gift 4 is at grid position 3 in the tests below.
		Map<String, String> ring = store().get("gift", "4");
		String credit = buyer.get("credit"), count = ring.get("gift_count");
		try {
			VirtualActivity v = open(host);
			// A credit of 99 is set so the buyer falls short of the ring's price.
			buyer.put("credit", "99");
			buy(host, v, 3);
			assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
			buyer.put("credit", credit);
			// With credit put back, a gift_count of 0 is refused on its own, and no credit is
			// taken.
			ring.put("gift_count", "0");
			buy(host, v, 3);
			assertEquals("礼物已下架", ShadowToast.getTextOfLatestToast());
			assertEquals(credit, buyer.get("credit"));
		} finally {
			buyer.put("credit", credit);
			ring.put("gift_count", count);
		}
	}
}
