package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookDetailCheckedOptionListener implements CompoundButton.OnCheckedChangeListener {
	final BookDetail detail;

	BookDetailCheckedOptionListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	/**
	 * Also writes gender, but from femaleLabelView. The submit threads append this value
	 * after the name, separated by a comma.
	 */
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean) {
			detail.gender = detail.femaleLabelView
					.getText().toString();
		}
	}
}
