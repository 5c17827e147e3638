/*
 * When its button becomes checked, sets BookMod.tableType to "1", which SubmitThread sends with
 * the order; unchecking changes nothing.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class PaymentOption1Listener implements CompoundButton.OnCheckedChangeListener {
	final BookMod bookMod;

	PaymentOption1Listener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			this.bookMod.tableType = "1";
	}
}
