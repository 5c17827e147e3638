package com.eldebex.imfanliao.adapter;

import android.widget.TextView;

/**
 * Keeps a row's TextView so StringArrayAdapter can reuse it.
 */
public final class StringItemHolder {
	public TextView text;
}
