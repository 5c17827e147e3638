/*
 * Sends a booking without dishes off the UI thread. It calls submitOrder with the fields
 * BookDetail holds and a last argument of "0", stores the result in resultCode, then posts message
 * 0 to BookDetail's handler.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;

final class OrderSubmitThread extends Thread {
	
    final BookDetailSubmitClickListener owner;

    OrderSubmitThread(BookDetailSubmitClickListener paramBookDetailSubmitClickListener) {
        owner = paramBookDetailSubmitClickListener;
    }

    public final void run() {
        owner.detail.resultCode = owner.detail.submitOrder(owner.detail.userId, owner.detail.restId, owner.detail.dateDisplay.getText().toString(), 
                owner.detail.personCount, owner.detail.tableType, owner.detail.pendingPhone,	owner.detail.pendingName + "," + owner.detail.gender, 
                owner.detail.pendingRemark, "0");
        Message localMessage = new Message();
        localMessage.what = 0;
        owner.detail.handler.sendMessage(localMessage);
    }
}
