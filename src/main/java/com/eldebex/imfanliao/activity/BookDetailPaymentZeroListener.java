package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailPaymentZeroListener implements CompoundButton.OnCheckedChangeListener {
	final BookDetail detail;

	BookDetailPaymentZeroListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	/**
	 * Only checking sets tableType to "0". Unchecking leaves tableType as it is.
	 */
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			detail.tableType = "0";
	}
}
