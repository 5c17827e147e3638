package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailPaymentTwoListener implements CompoundButton.OnCheckedChangeListener {

	final BookDetail detail;

	BookDetailPaymentTwoListener(BookDetail paramBookDetail) {
		this.detail = paramBookDetail;
	}

	/**
	 * Only checking sets tableType to "2". Unchecking leaves tableType as it is.
	 */
	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			detail.tableType = "2";
	}
}
