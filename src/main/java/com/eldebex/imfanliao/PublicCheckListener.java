/*
 * Keeps the public and private check boxes opposite: checking public clears private, and
 * unchecking public checks private.
 */
package com.eldebex.imfanliao;

import android.widget.CompoundButton;

final class PublicCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShareVisionActivity activity;
	
	PublicCheckListener(ShareVisionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if(isChecked) {
			// setChecked fires a box's listener only when its state actually changes, so a pair of
			// such listeners stops after one round.
			activity.privateCheckBox.setChecked(false);
		} else {
			activity.privateCheckBox.setChecked(true);
		}
	}
}
