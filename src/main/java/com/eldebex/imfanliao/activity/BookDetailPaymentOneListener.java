package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailPaymentOneListener implements CompoundButton.OnCheckedChangeListener {

	final BookDetail detail;

	BookDetailPaymentOneListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	/**
	 * Only checking sets tableType to "1". Unchecking leaves tableType as it is.
	 */
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			detail.tableType = "1";
	}
}
