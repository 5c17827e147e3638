/*
 * When the second gender radio is checked, stores "1" in userInfo's phone field. Unchecking it
 * changes nothing; the other radio's listener sets the value.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class GenderOptionTwoListener implements CompoundButton.OnCheckedChangeListener {
	final UserInfoActivity activity;

	GenderOptionTwoListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.userInfo.setPhone("1");
		}
	}
}
