package com.eldebex.imfanliao.activity;

import android.widget.CompoundButton;

final class BookModRoomOnlyCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final BookMod bookMod;

	BookModRoomOnlyCheckedListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// tableType is stored and sent to modifyOrder as the string "2".
		if (paramBoolean)
			this.bookMod.tableType = "2";
	}
}
