/*
 * Maps the checked button of the second radio group to activity.typeChoice, which becomes typeText
 * on submit.
 */
package com.eldebex.imfanliao;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PublishSecondRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PublishActivity activity;
	private final RadioButton button1;
	private final RadioButton button2;

	PublishSecondRadioListener(PublishActivity publishActivity,
			RadioButton radioButton1, RadioButton radioButton2) {
		this.activity = publishActivity;
		this.button1 = radioButton1;
		this.button2 = radioButton2;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// button1 gives 1 and button2 gives 2; an unmatched id keeps the earlier value.
		if (checkedId == this.button1.getId()) {
			activity.typeChoice = 1;
		} else if (checkedId == this.button2.getId()) {
			activity.typeChoice = 2;
		}
	}
}
