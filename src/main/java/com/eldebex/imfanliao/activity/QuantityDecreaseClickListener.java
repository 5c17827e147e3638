package com.eldebex.imfanliao.activity;

import android.view.View;

final class QuantityDecreaseClickListener implements View.OnClickListener {

	final BookDetail detail;

	QuantityDecreaseClickListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	/**
	 * The count never drops below 1: "2" becomes "1" and "1" stays "1". The field must hold an
	 * integer; anything else is left as it is.
	 */
	public final void onClick(View paramView) {
		int i;
		try {
			i = Integer.valueOf(detail.personCountInput.getText().toString())
					.intValue();
		} catch (NumberFormatException e) {
			return;
		}
		if (i > 1)
			i--;
		detail.personCountInput.setText(Integer.toString(i));
	}
}
