/*
 * Keeps BookMod.personCount in step with personCountInput by copying its whole text on each
 * change, including the setText calls of QuantityIncrementListener and QuantityDecrementListener;
 * SubmitThread sends that string unparsed.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class QuantityTextWatcher implements TextWatcher {
	final BookMod bookMod;

	QuantityTextWatcher(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		this.bookMod.personCount = this.bookMod.personCountInput.getText()
				.toString();
	}
}
