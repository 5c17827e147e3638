/*
 * A click listener for BookAdapter rows whose onClick does nothing.
 */
package com.eldebex.imfanliao.adapter;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	final BookAdapter adapter;

	EmptyClickListener(final BookAdapter adapter2) {
		adapter = adapter2;
	}

	public final void onClick(final View v) {
	}
}
