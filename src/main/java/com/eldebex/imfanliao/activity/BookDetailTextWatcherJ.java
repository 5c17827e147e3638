/*
 * Copies personCountInput's text into BookDetail.personCount on each text change. Only
 * onTextChanged does any work.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BookDetailTextWatcherJ implements TextWatcher {
	final BookDetail detail;

	BookDetailTextWatcherJ(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void afterTextChanged(Editable paramEditable) {

	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	/**
	 * Copies personCountInput's text into personCount, which both submit threads pass as
	 * submitOrder's fourth argument.
	 */
	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// The text is copied as typed and not parsed, so an empty field sends an empty count.
		detail.personCount = detail.personCountInput.getText().toString();
	}
}
