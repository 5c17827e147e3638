/*
 * Keeps a ChoiceAdapter row's text and background views for reuse.
 */
package com.eldebex.imfanliao.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChoiceItemHolder {
	public LinearLayout background;
	public TextView text;
}
