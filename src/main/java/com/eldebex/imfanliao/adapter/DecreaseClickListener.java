package com.eldebex.imfanliao.adapter;

import android.view.View;
import android.widget.EditText;

import com.eldebex.imfanliao.bean.BooK;

final class DecreaseClickListener implements View.OnClickListener {
	final BookAdapter adapter;
	private final EditText quantityField;
	private final int position;

	DecreaseClickListener(final BookAdapter adapter2,
			final EditText quantityField, final int position) {
		adapter = adapter2;
		this.quantityField = quantityField;
		this.position = position;
	}

	public final void onClick(final View v) {
		int temp;
		try {
			temp = Integer.valueOf(quantityField.getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		// Nothing happens at zero, so neither the count nor selectedCount is lowered below 0 here.
		if (temp > 0) {
			temp--;
			adapter.selectedCount--;
			adapter.summaryView.setText("(" + adapter.selectedCount + ")");

			quantityField.setText(Integer.toString(temp));
			((BooK) adapter.dishes.get(position)).setStock(temp);
			// Copies the new quantity onto every selectedDishes entry with the same id.
			for (int m = 0; m < adapter.selectedDishes.size(); m++) {
				if (((BooK) adapter.dishes.get(position)).getId() == ((BooK) adapter.selectedDishes
						.get(m)).getId()) {
					((BooK) adapter.selectedDishes.get(m)).setStock(((BooK) adapter.dishes
							.get(position)).getStock());
				}
			}
		}

		// Whether zero was just reached or already held, the dish is dropped from selectedDishes.
		if (temp == 0) {
			quantityField.setText(Integer.toString(0));
			((BooK) adapter.dishes.get(position)).setStock(temp);
			for (int m = adapter.selectedDishes.size() - 1; m >= 0; m--) {
				if (((BooK) adapter.dishes.get(position)).getId() == ((BooK) adapter.selectedDishes
						.get(m)).getId()) {
					adapter.selectedDishes.remove(adapter.selectedDishes.get(m));
				}
			}

		}

	}
}
