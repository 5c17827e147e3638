/*
 * Robolectric test that follows the payment flow. Confirming on the pay screen starts PaySuccess,
 * whose button starts the main screen with no "action" extra.
 */
package com.eldebex.imfanliao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.eldebex.imfanliao.AppHost;
import com.eldebex.imfanliao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

	@Test
	public void confirmingPaymentShowsSuccessThenGoesBackToTheMainScreen() {
		AppHost host = new AppHost();
		PayActivity pay = (PayActivity) host.open(new Intent(OrderTestData.app(), PayActivity.class), null);
		pay.findViewById(R.id.pay_confirm).performClick();
		Intent next = OrderTestData.started(pay);
		assertEquals(PaySuccess.class.getName(), next.getComponent().getClassName());
		// Robolectric only records started intents, so the success screen is opened by hand from
		// the recorded one.
		PaySuccess success = (PaySuccess) host.open(next, null);
		success.findViewById(R.id.paysucceed_tothers).performClick();
		Intent main = OrderTestData.started(success);
		assertEquals(JuCanBaoActivity.class.getName(), main.getComponent().getClassName());
		assertFalse(main.hasExtra("action"));
	}
}
