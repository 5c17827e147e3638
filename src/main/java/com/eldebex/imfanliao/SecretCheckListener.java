/*
 * Keeps the public check box opposite to the box this listener watches: a check clears public, and
 * an uncheck sets it.
 */
package com.eldebex.imfanliao;

import android.widget.CompoundButton;

final class SecretCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ShareVisionActivity activity;
	
	SecretCheckListener(ShareVisionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
		if(isChecked) {
			activity.publicCheckBox.setChecked(false);
		} else {
			activity.publicCheckBox.setChecked(true);
		}
	}
}
