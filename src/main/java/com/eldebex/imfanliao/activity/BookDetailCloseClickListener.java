/*
 * Finishes the held BookDetail activity on any click, closing it without submitting anything.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class BookDetailCloseClickListener implements View.OnClickListener {
	final BookDetail detail;

	BookDetailCloseClickListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public void onClick(View paramView) {
		detail.finish();
	}
}
