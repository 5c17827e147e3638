/*
 * Maps the checked button of the first radio group to activity.visibleRangeChoice, which
 * PublishSubmitClickListener later turns into visibleRangeText.
 */
package com.eldebex.imfanliao;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PublishFirstRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PublishActivity activity;
	private final RadioButton button1;
	private final RadioButton button2;
	private final RadioButton button3;

	PublishFirstRadioListener(PublishActivity activity,
			RadioButton radioButton1, RadioButton radioButton2,
			RadioButton radioButton3) {
		this.activity = activity;
		this.button1 = radioButton1;
		this.button2 = radioButton2;
		this.button3 = radioButton3;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The values are 0, 1 and 2, while the other radio listeners start at 1. An id matching
		// none of the three buttons keeps the previous value.
		if (checkedId == this.button1.getId()) {
			activity.visibleRangeChoice = 0;
		} else if (checkedId == this.button2.getId()) {
			activity.visibleRangeChoice = 1;
		} else if (checkedId == this.button3.getId()) {
			activity.visibleRangeChoice = 2;
		}
	}
}
