/*
 * Keeps BookDetail.pendingRemark in step with remarkInput on each change. The submit threads send
 * it as submitOrder's eighth argument.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BookDetailTextWatcherI implements TextWatcher {
	final BookDetail detail;

	BookDetailTextWatcherI(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public void afterTextChanged(Editable paramEditable) {

	}

	public void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1,
			int paramInt2, int paramInt3) {
		// Reads remarkInput, not the sequence passed in, so that field must already be bound.
		detail.pendingRemark = detail.remarkInput.getText().toString();
	}

}
