package com.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.bean.BooK;

final class IncreaseClickListener implements View.OnClickListener {
	final BookAdapter adapter;
	private final EditText quantityField;
	private final int position;

	IncreaseClickListener(final BookAdapter adapter2,
			final EditText quantityField, final int position) {
		adapter = adapter2;
		this.quantityField = quantityField;
		this.position = position;
	}

	public final void onClick(View v) {
		// A field that holds no integer changes nothing; e.g. "2" becomes 3.
		final int temp;
		try {
			temp = Integer.valueOf(quantityField.getText().toString())
					.intValue() + 1;
		} catch (NumberFormatException e) {
			return;
		}

		// selectedCount is a running count across all rows, shown in brackets, e.g. "(5)".
		adapter.selectedCount++;
		adapter.summaryView.setText("(" + adapter.selectedCount + ")");

		quantityField.setText(Integer.toString(temp));
		((BooK) adapter.dishes.get(position)).setStock(temp);
		// The dish is added to selectedDishes only when mergeBook returns false.
		if (!BookAdapter.mergeBook((BooK) adapter.dishes.get(position),
				adapter.selectedDishes)) {
			adapter.selectedDishes.add((BooK) adapter.dishes.get(position));
		}
	}
}
