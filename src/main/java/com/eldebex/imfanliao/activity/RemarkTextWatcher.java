/*
 * Keeps BookMod.remark in step with remarkInput by copying the field's whole text on each change;
 * the remark may be empty, and SubmitThread sends it as it stands.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class RemarkTextWatcher implements TextWatcher {
	final BookMod bookMod;

	RemarkTextWatcher(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		this.bookMod.remark = this.bookMod.remarkInput.getText().toString();
	}
}
