/*
 * Keeps BookDetail.pendingName in step with nameInput on each change. The submit threads join it
 * with gender as "name,gender" for submitOrder's seventh argument.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BookDetailTextWatcherK implements TextWatcher {

	final BookDetail detail;

	BookDetailTextWatcherK(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void afterTextChanged(Editable paramEditable) {

	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// Stored untrimmed, unlike the trimmed copy saved to orderinfo.xml.
		detail.pendingName = detail.nameInput.getText().toString();
	}
}
