package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookModRoomCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BookMod bookMod;

	BookModRoomCheckedListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// tableType is stored and sent to modifyOrder as the string "1".
		if (paramBoolean)
			this.bookMod.tableType = "1";
	}
}
