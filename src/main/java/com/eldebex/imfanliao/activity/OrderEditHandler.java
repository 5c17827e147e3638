package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows the result of SubmitThread's modifyOrder call once message 0 arrives.
 */
final class OrderEditHandler extends Handler {
	final BookMod bookMod;

	OrderEditHandler(BookMod paramBookMod) {
		this.bookMod = paramBookMod;
	}

	public final void handleMessage(Message paramMessage) {
		if (paramMessage.what == 0) {
			this.bookMod.progressDialog.dismiss();
			// A resultCode of zero counts as success and opens the order confirmation; any other
			// value shows the failure toast and stays here.
			if (this.bookMod.resultCode == 0) {
				Toast.makeText(this.bookMod, "修改订单成功", Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.putExtra("order_id", this.bookMod.orderId);
				intent.setClass(this.bookMod, OrderConfirm.class);
				this.bookMod.startActivity(intent);
			} else {
				Toast.makeText(this.bookMod, "修改订单失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
