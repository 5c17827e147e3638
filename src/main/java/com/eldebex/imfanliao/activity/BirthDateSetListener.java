/*
 * Receives the date chosen in the birthday picker and stores its parts in UserInfoActivity. It
 * writes the date to birthdayText as year-month-day with a two-digit month and day, for example
 * 2001-03-07.
 */
package com.eldebex.imfanliao.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {
	final UserInfoActivity activity;

	BirthDateSetListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// month keeps the picker's zero-based value. The switch below adds 1 only when it picks
		// the label.
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		// paddedMonth holds the two-digit month here. For example, monthOfYear 8 gives "09".
		switch (activity.month + 1) {
		case 1:
			activity.paddedMonth = "01";
			break;

		case 2:
			activity.paddedMonth = "02";
			break;

		case 3:
			activity.paddedMonth = "03";
			break;

		case 4:
			activity.paddedMonth = "04";
			break;

		case 5:
			activity.paddedMonth = "05";
			break;

		case 6:
			activity.paddedMonth = "06";
			break;

		case 7:
			activity.paddedMonth = "07";
			break;

		case 8:
			activity.paddedMonth = "08";
			break;

		case 9:
			activity.paddedMonth = "09";
			break;

		case 10:
			activity.paddedMonth = "10";
			break;

		case 11:
			activity.paddedMonth = "11";
			break;

		case 12:
			activity.paddedMonth = "12";
			break;
		}

		// paddedDay holds the day padded to two digits. For example, 5 gives "05" and 23
		// stays "23".
		if (activity.day > 0 && activity.day <= 9) {
			// Any other day, 10 to 31, is written as it is.
			activity.paddedDay = "0" + (activity.day);
		} else {
			activity.paddedDay = "" + (activity.day);
		}

		// SaveInfoClickListener later parses this text with the pattern yyyy-MM-dd, so the format
		// written here must match that pattern.
		activity.birthdayText.setText(new StringBuilder().append(activity.year)
				// 月份count从0 开始，记得要加1
				.append("-").append(activity.paddedMonth).append("-")
				.append(activity.paddedDay));
	}
}
