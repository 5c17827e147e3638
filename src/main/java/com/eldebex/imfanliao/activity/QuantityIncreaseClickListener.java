package com.eldebex.imfanliao.activity;

import android.view.View;

final class QuantityIncreaseClickListener implements View.OnClickListener {

	final BookDetail detail;

	QuantityIncreaseClickListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	/**
	 * The field must hold a decimal integer. For example, "3" becomes "4". Anything else is left
	 * as it is.
	 */
	public final void onClick(View paramView) {
		int i;
		try {
			i = Integer.valueOf(detail.personCountInput.getText().toString())
					.intValue() + 1;
		} catch (NumberFormatException e) {
			return;
		}
		detail.personCountInput.setText(Integer.toString(i));
	}
}
