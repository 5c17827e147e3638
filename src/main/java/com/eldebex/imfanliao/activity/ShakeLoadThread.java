/*
 * Loads the shake screen's menu in the background using the restaurant id, order method, price
 * range and people count, then sends message 1 to the handler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

import java.util.ArrayList;

final class ShakeLoadThread extends Thread {
	final ShakeActivity shakeActivity;

	ShakeLoadThread(ShakeActivity activity) {
		shakeActivity = activity;
	}

	@Override
	public final void run() {
		// A new list is made before loading, so the earlier menu's rows never carry over.
		shakeActivity.bookList = new ArrayList();

		String peopleNum = shakeActivity.numText.getText().toString();
		// This label comes from ShakeSeekBarListener at progress 0, and it becomes an empty value,
		// meaning no people filter.
		if (peopleNum.equals("不限人数")) {
			peopleNum = "";
		}

		shakeActivity
				.loadDishOrder(shakeActivity.resId,
						shakeActivity.dishOrderMethod,
						shakeActivity.lowPrice,
						shakeActivity.highPrice, peopleNum);
		Message msg = new Message();
		msg.what = 1;
		shakeActivity.handler.sendMessage(msg);
	}
}
