/*
 * Lowers the person count in personCountInput by one, stopping at zero; empty or non-numeric text
 * makes the click do nothing.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class QuantityDecrementListener implements View.OnClickListener {
	final BookMod bookMod;

	QuantityDecrementListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onClick(View paramView) {
		int i;
		try {
			i = Integer.valueOf(
					this.bookMod.personCountInput.getText().toString()).intValue();
		} catch (NumberFormatException e) {
			return;
		}
		// So "3" becomes "2", and "0" stays "0".
		if (i > 0)
			i--;
		this.bookMod.personCountInput.setText(Integer.toString(i));
	}
}
