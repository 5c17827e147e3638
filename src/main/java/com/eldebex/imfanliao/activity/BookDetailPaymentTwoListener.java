package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailPaymentTwoListener implements CompoundButton.OnCheckedChangeListener {

	final BookDetail detail;

	BookDetailPaymentTwoListener(BookDetail paramBookDetail) {
		this.detail = paramBookDetail;
	}

	/**
	 * Only checking sets orderType to "2". Unchecking leaves orderType as it is.
	 */
	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			detail.orderType = "2";
	}
}
