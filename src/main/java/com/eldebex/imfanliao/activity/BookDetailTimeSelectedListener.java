/*
 * Records the slot picked in the time spinner and rebuilds dateDisplay from the year, month and
 * day buttons plus that slot.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;
import android.widget.AdapterView;

final class BookDetailTimeSelectedListener implements AdapterView.OnItemSelectedListener {

	final BookDetail detail;

	BookDetailTimeSelectedListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// For an ArrayAdapter the item id equals the position, so this indexes timeSlots. Slot
		// "14:30" ends the display with " 14:30:00".
		detail.timeSlot = detail.timeSlots[(int) detail.timeSpinner.getSelectedItemId()].toString();
		detail.dateDisplay.setText(detail.yearButton.getText() + "-"
				+ detail.monthButton.getText() + "-" + detail.dayButton.getText() + " "
				+ detail.timeSlot + ":" + "00");

	}

	public final void onNothingSelected(AdapterView<?> parent) {

	}
}
