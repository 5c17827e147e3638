/*
 * Maps the checked button of the fourth radio group to activity.customTypeChoice, which
 * PublishSubmitClickListener converts to customTypeText.
 */
package com.eldebex.imfanliao;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class PublishFourthRadioListener implements RadioGroup.OnCheckedChangeListener {
	final PublishActivity activity;
	private final RadioButton button1;
	private final RadioButton button2;
	private final RadioButton button3;

	PublishFourthRadioListener(PublishActivity publishActivity,
			RadioButton radioButton1, RadioButton radioButton2,
			RadioButton radioButton3) {
		this.activity= publishActivity;
		this.button1 = radioButton1;
		this.button2 = radioButton2;
		this.button3 = radioButton3;
	}

	@Override
	public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The first, second and third buttons give 1, 2 and 3; any other checked id leaves the
		// choice unchanged.
		if (checkedId == this.button1.getId()) {
			activity.customTypeChoice = 1;
		} else if (checkedId == this.button2.getId()) {
			activity.customTypeChoice = 2;
		} else if (checkedId == this.button3.getId()) {
			activity.customTypeChoice = 3;
		}
	}
}
