/*
 * Runs the order change off the UI thread. It passes BookMod's order, restaurant, date-time text,
 * count, table type, phone, "name,gender" contact and remark to modifyOrder, stores the returned
 * code in resultCode, then posts message 0 to handler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class SubmitThread extends Thread {
	final SubmitClickListener submitClick;

	SubmitThread(SubmitClickListener paramSubmitClick) {
		this.submitClick = paramSubmitClick;
	}

	public final void run() {
		this.submitClick.bookMod.resultCode = this.submitClick.bookMod
				.modifyOrder(this.submitClick.bookMod.orderId,
						this.submitClick.bookMod.restId,
						this.submitClick.bookMod.dateDisplay.getText()
								.toString(),
						this.submitClick.bookMod.personCount,
						this.submitClick.bookMod.tableType,
						this.submitClick.bookMod.phone,
						this.submitClick.bookMod.guestName + ","
								+ this.submitClick.bookMod.gender,
						this.submitClick.bookMod.remark,
						this.submitClick.bookMod.orderType);
		Message localMessage = new Message();
		localMessage.what = 0;
		this.submitClick.bookMod.handler.sendMessage(localMessage);
	}
}
