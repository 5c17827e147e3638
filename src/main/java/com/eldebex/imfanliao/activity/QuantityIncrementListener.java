package com.eldebex.imfanliao.activity;

import android.view.View;

final class QuantityIncrementListener implements View.OnClickListener {
	final BookMod bookMod;

	QuantityIncrementListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onClick(View paramView) {
		// Expects a decimal integer in the field; empty or non-numeric text is left as it is.
		int i;
		try {
			i = 1 + Integer.valueOf(
					this.bookMod.personCountInput.getText().toString()).intValue();
		} catch (NumberFormatException e) {
			return;
		}
		this.bookMod.personCountInput.setText(Integer.toString(i));
	}
}
