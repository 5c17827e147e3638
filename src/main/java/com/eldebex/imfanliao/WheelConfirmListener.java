/*
 * Confirm listener for a business-hours picker. It reads the current item index of four wheels and
 * formats each through picker.formatNumber. It joins them as "startHour:startMinute -
 * endHour:endMinute", writes the text to the activity's businessTimeText and closes the dialog.
 */
package com.eldebex.imfanliao;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.eldebex.wheelselector.WheelView;

final class WheelConfirmListener implements View.OnClickListener {
	// Class references:
	final AddResTimePickListener picker;
	// Context references:
	private final Dialog dialog;
	private final WheelView startHourWheel, startMinuteWheel, endHourWheel,
			endMinuteWheel;

	// Constructor:
	WheelConfirmListener(AddResTimePickListener picker, WheelView startHourWheel,
			WheelView startMinuteWheel, WheelView endHourWheel,
			WheelView endMinuteWheel, Dialog dialog) {
		this.picker = picker;
		this.startHourWheel = startHourWheel;
		this.startMinuteWheel = startMinuteWheel;
		this.endHourWheel = endHourWheel;
		this.endMinuteWheel = endMinuteWheel;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The wheel's item index is formatted, not its label. For example, with indexes 9, 0, 18
		// and 30, and a formatter that pads to two digits, the text is "09:00 - 18:30".
		StringBuilder items = new StringBuilder(picker.formatNumber(startHourWheel.getCurrentItem())).append(":").append(
				picker.formatNumber(startMinuteWheel.getCurrentItem()))
				.append(" - ").append(
						picker.formatNumber(endHourWheel.getCurrentItem()))
				.append(":").append(
						picker.formatNumber(endMinuteWheel.getCurrentItem()));
		picker.activity.businessTimeText.setText(items.toString());
		dialog.dismiss();
	}
}
