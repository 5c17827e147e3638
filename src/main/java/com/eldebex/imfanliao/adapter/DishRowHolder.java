package com.eldebex.imfanliao.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Holds the views of one dish row, including its quantity field and its add and minus buttons.
 */
final class DishRowHolder {
	public TextView nameView;
	public TextView priceView;
	public TextView quantityView;
	public TextView subtotalView;
	public Button addButton;
	public Button minusButton;
}
