package com.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one order row of OrderListAdapter: its texts and its two action buttons.
 */
final class DishRowHolder {
	public TextView restNameText;
	public TextView orderIdText;
	public TextView timeText;
	public TextView statusText;
	public Button modButton;
	public Button cancelButton;
}
