/*
 * When its button becomes checked, sets BookMod.tableType to "0", which SubmitThread sends with
 * the order; unchecking changes nothing.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class PaymentOption0Listener implements CompoundButton.OnCheckedChangeListener {
	final BookMod bookMod;

	PaymentOption0Listener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			this.bookMod.tableType = "0";
	}
}
