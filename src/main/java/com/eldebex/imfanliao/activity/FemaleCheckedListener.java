/*
 * When its button becomes checked, stores the female label's displayed text in BookMod.gender;
 * unchecking leaves gender as it was.
 */
package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class FemaleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BookMod bookMod;

	FemaleCheckedListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		if (paramBoolean)
			this.bookMod.gender = this.bookMod.femaleLabelView.getText()
					.toString();
	}
}
