/*
 * When a time slot is chosen in timeSpinner, stores the matching BookMod.timeSlots entry in
 * timeSlot and rewrites dateDisplay from the date buttons and that slot.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class TimeSelectionListener implements AdapterView.OnItemSelectedListener {
	final BookMod bookMod;

	TimeSelectionListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onItemSelected(AdapterView paramAdapterView,
			View paramView, int paramInt, long paramLong) {

		// The selected item id serves as an index into timeSlots, so id 2 gives timeSlots[2].
		this.bookMod.timeSlot = BookMod.timeSlots[(int) this.bookMod.timeSpinner
				.getSelectedItemId()].toString();
		// Builds the date text from the button labels, which hold two-digit month and day.
		this.bookMod.dateDisplay
				.setText(new StringBuilder()
						.append(this.bookMod.yearButton.getText()).append("-")
						.append(this.bookMod.monthButton.getText()).append("-")
						.append(this.bookMod.dayButton.getText()).append(" ")
						.append(this.bookMod.timeSlot).append(":00"));
	}

	public final void onNothingSelected(AdapterView paramAdapterView) {
	}
}
