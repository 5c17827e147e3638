package com.eldebex.imfanliao.adapter;

import android.widget.TextView;

/**
 * Keeps a list row's single TextView for reuse.
 */
public final class TextHolder {
	public TextView text;
}
