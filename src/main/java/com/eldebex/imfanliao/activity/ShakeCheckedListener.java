/*
 * Turns the dish-order toggle into the dishOrderMethod string that ShakeLoadThread later sends
 * with its menu request.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class ShakeCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final ShakeActivity shakeActivity;

	ShakeCheckedListener(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// Checked gives "candishesorder" and unchecked gives "canrescombo"; no other values are
		// ever set here.
		if (paramBoolean) {
			shakeActivity.dishOrderMethod = "candishesorder";
			return;
		} else {
			shakeActivity.dishOrderMethod = "canrescombo";
		}
	}
}
