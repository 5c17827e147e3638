/*
 * Keeps BookDetail.pendingPhone in step with phoneInput on each change. The submit threads send it
 * as submitOrder's sixth argument.
 */
package com.eldebex.imfanliao.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class BookDetailTextWatcherL implements TextWatcher {
	final BookDetail detail;

	BookDetailTextWatcherL(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void afterTextChanged(Editable paramEditable) {

	}

	public final void beforeTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {

	}

	public final void onTextChanged(CharSequence paramCharSequence,
			int paramInt1, int paramInt2, int paramInt3) {
		// Stored untrimmed, while the submit check validates a trimmed copy.
		detail.pendingPhone = detail.phoneInput.getText().toString();
	}
}
