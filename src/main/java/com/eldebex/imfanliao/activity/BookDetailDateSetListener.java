/*
 * Checks a date picked in the booking date dialog. When the date is accepted, it stores the date
 * in BookDetail, updates the year, month and day buttons, rebuilds the time-slot spinner and
 * rewrites dateDisplay. Dates before today, and dates past the month limits below, get an error
 * dialog and change nothing. For today from 10:00 on, the slot list starts at the next half hour.
 * Any other accepted date gets the full 09:00–23:30 list.
 */
package com.eldebex.imfanliao.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import java.util.Calendar;

final class BookDetailDateSetListener implements DatePickerDialog.OnDateSetListener {
	final BookDetail detail;

	BookDetailDateSetListener(BookDetail paramBookDetail) {
		detail = paramBookDetail;
	}

	public final void onDateSet(DatePicker paramDatePicker, int paramInt1,
			int paramInt2, int paramInt3) {
		Calendar c = Calendar.getInstance();
		// Accepts only dates no earlier than today. It compares year, then month (zero-based in
		// both the picker and Calendar), then day.
		if (((paramInt1 >= c.get(Calendar.YEAR))
				&& (((paramInt1 != c.get(Calendar.YEAR)) || (paramInt2 >= c
						.get(Calendar.MONTH)))) && ((paramInt1 != c
				.get(Calendar.YEAR) || paramInt2 != c.get(Calendar.MONTH))
				|| paramInt3 >= c.get(Calendar.DAY_OF_MONTH)))) {

			// In March (2), a pick in May (4) gives 4 > 3 and is refused, while April passes.
			if ((paramInt1 == c.get(Calendar.YEAR))
					&& (paramInt2 > c.get(Calendar.MONTH) + 1)) {
				new AlertDialog.Builder(detail)
						.setTitle("错误")
						.setMessage(
								"预订时间必须在一月以内" + paramInt2)
						.setPositiveButton("确定", null).show();
			} else if (paramInt1 == c.get(Calendar.YEAR) + 1
					&& paramInt2 + 12 > c.get(Calendar.MONTH) + 1) {
				// This branch is reached for next-year dates where month + 12 > current month + 1.
				// In December (11), next January gives 12 and passes, while February gives 13 and
				// is refused.
				new AlertDialog.Builder(detail)
						.setTitle("错误")
						.setMessage(
								"预订时间必须在一月以内").setPositiveButton("确定", null)
						.show();
			} else if (paramInt1 > c.get(Calendar.YEAR) + 1) {
				// Any date two or more years ahead is refused.
				new AlertDialog.Builder(detail)
						.setTitle("错误")
						.setMessage(
								"预订时间必须在一月以内")
						.setPositiveButton("确定", null).show();
			} else {
				// detail.month stays zero-based and is shown one-based, so 2 appears as "03".
				detail.yearButton.setText(paramInt1 + "");
				detail.year = paramInt1;
				detail.month = paramInt2;
				detail.day = paramInt3;

				if (detail.month + 1 < 10) {
					detail.monthButton.setText("0" + (detail.month + 1));

				} else {
					detail.monthButton.setText((detail.month+ 1)+ "");
				}
				if (detail.day > 0 && detail.day < 10) {
					detail.dayButton.setText("0" + detail.day);

				} else if (detail.day > 9) {
					detail.dayButton.setText(detail.day + "");
				}
				int hour = c.get(Calendar.HOUR_OF_DAY);
				int minute = c.get(Calendar.MINUTE);
				String t = "";

				// Trimming happens only for today and only from 10:00 on. At 14:20 the list starts
				// 14:30,15:00; at 14:40 it starts 15:00.
				if (hour > 9 && hour < 24
						&& detail.day == c.get(Calendar.DAY_OF_MONTH)
						&& detail.year == c.get(Calendar.YEAR)
						&& detail.month == c.get(Calendar.MONTH)) {

					if (minute < 30) {
						t = t + hour + ":30,";
					}
					hour++;

					while (hour < 24) {
						t = t + hour + ":00," + hour + ":30,";
						hour++;
					}
					// The trailing comma is dropped before splitting. At 23:45 no slot is added,
					// so the spinner gets an empty array.
					detail.timeSlots = t.isEmpty() ? new String[0]
							: t.substring(0, t.length() - 1).split(",");

				} else {
					// Builds 30 slots from 09:00 to 23:30. Only hour 9 is written with a leading
					// zero.
					for (int i = 9; i < 24; i++) {
						if (i == 9) {
							t = t + "09:00,09:30,";
						} else {
							t = t + i + ":00," + i + ":30,";
						}
					}
					detail.timeSlots = t.substring(0, t.length() - 1).split(",");
				}

				// A new adapter over the fresh timeSlots replaces the spinner's old one, and the
				// time listener indexes into that array.
				detail.timeAdapter = new ArrayAdapter<String>(detail,
						android.R.layout.simple_spinner_item,
						detail.timeSlots);
				detail.timeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				detail.timeSpinner.setAdapter(detail.timeAdapter);
				detail.timeAdapter.notifyDataSetChanged();

				// monthText receives the one-based month in two digits, so zero-based 0 gives "01".
				// dayText holds the day the same way, so 5 gives "05".
				switch (detail.month + 1) {

				case 1:
					detail.monthText = "01";
					break;
				case 2:
					detail.monthText = "02";
					break;
				case 3:
					detail.monthText = "03";
					break;
				case 4:
					detail.monthText = "04";
					break;
				case 5:
					detail.monthText = "05";
					break;
				case 6:
					detail.monthText = "06";
					break;
				case 7:
					detail.monthText = "07";
					break;
				case 8:
					detail.monthText = "08";
					break;
				case 9:
					detail.monthText = "09";
					break;
				case 10:
					detail.monthText = "10";
					break;
				case 11:
					detail.monthText = "11";
					break;
				case 12:
					detail.monthText = "12";
					break;
				}

				if (detail.day > 0 && detail.day <= 9) {
					detail.dayText = "0" + detail.day;
				} else {
					detail.dayText = detail.day + "";
				}

				// timeSlot holds the last spinner choice, and ":00" adds seconds to match the
				// yyyy-MM-dd HH:mm:ss pattern the submit listener parses.
				detail.dateDisplay.setText(detail.year + "-" + detail.monthText
						+ "-" + detail.dayText + " " + detail.timeSlot + ":" + "00");
			}

		} else {
			new AlertDialog.Builder(detail)
					.setTitle("错误")
					.setMessage(
							"预订时间必须大于当前时间")
					.setPositiveButton("确定", null).show();
		}
	}
}
