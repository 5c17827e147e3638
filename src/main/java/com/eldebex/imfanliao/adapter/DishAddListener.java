/*
 * Raises one FinalDishAdapter row's dish count by one and writes the new count and its subtotal,
 * price times count (12.5 × 3 = 37.5). It then calls reload to re-save the order and recompute the
 * totals.
 */
package com.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.TextView;

import com.eldebex.imfanliao.bean.BooK;

final class DishAddListener implements android.view.View.OnClickListener {

	final FinalDishAdapter adapter;
	private final int position;
	private final TextView subtotalView;

	DishAddListener(FinalDishAdapter finaldishadapter, int i,
			TextView textview) {
		adapter = finaldishadapter;
		position = i;
		subtotalView = textview;

	}

	public final void onClick(View v) {
		((BooK) adapter.dishes.get(position)).setStock(((BooK) adapter.dishes
				.get(position)).getStock() + 1);
		// quantityView is the adapter field last set by getView, not a view captured for this row.
		adapter.quantityView.setText((new StringBuilder()).append(
				((BooK) adapter.dishes.get(position)).getStock()).toString());
		subtotalView.setText((new StringBuilder())
				.append(((BooK) adapter.dishes.get(position)).getPrice()
						* ((BooK) adapter.dishes.get(position)).getStock())
				.toString());
		adapter.reload();
	}
}
