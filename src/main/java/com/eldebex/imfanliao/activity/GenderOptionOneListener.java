/*
 * When the first gender radio is checked, stores "0" in userInfo's phone field, which
 * SaveInfoThread then sends as the sex value.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class GenderOptionOneListener implements CompoundButton.OnCheckedChangeListener {
	final UserInfoActivity activity;

	GenderOptionOneListener(final UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			activity.userInfo.setPhone("0");
		}
	}
}
