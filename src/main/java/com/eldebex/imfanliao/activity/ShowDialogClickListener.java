/*
 * Click handler that asks BookMod to show its managed dialog with id 0.
 */
package com.eldebex.imfanliao.activity;

import android.view.View;

final class ShowDialogClickListener implements View.OnClickListener {
	final BookMod bookMod;

	ShowDialogClickListener(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void onClick(View paramView) {
		this.bookMod.showDialog(0);
	}
}
