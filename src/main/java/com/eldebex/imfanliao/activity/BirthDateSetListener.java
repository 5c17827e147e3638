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
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		// pendingRealName holds the two-digit month here. For example, monthOfYear 8 gives "09".
		switch (activity.month + 1) {
		case 1:
			activity.pendingRealName = "01";
			break;

		case 2:
			activity.pendingRealName = "02";
			break;

		case 3:
			activity.pendingRealName = "03";
			break;

		case 4:
			activity.pendingRealName = "04";
			break;

		case 5:
			activity.pendingRealName = "05";
			break;

		case 6:
			activity.pendingRealName = "06";
			break;

		case 7:
			activity.pendingRealName = "07";
			break;

		case 8:
			activity.pendingRealName = "08";
			break;

		case 9:
			activity.pendingRealName = "09";
			break;

		case 10:
			activity.pendingRealName = "10";
			break;

		case 11:
			activity.pendingRealName = "11";
			break;

		case 12:
			activity.pendingRealName = "12";
			break;
		}

		// pendingNickname holds the day padded to two digits. For example, 5 gives "05" and 23
		// stays "23".
		if (activity.day > 0 && activity.day <= 9) {
			activity.pendingNickname = "0" + (activity.day);
		} else {
			activity.pendingNickname = "" + (activity.day);
		}

		// Produces yyyy-MM-dd, the pattern SaveInfoClickListener parses, for example 2000-09-05.
		activity.birthdayText.setText(new StringBuilder().append(activity.year)
				// 月份count从0 开始，记得要加1
				.append("-").append(activity.pendingRealName).append("-")
				.append(activity.pendingNickname));
	}
}
