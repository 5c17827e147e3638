/*
 * Sends a booking with its chosen dishes on a background thread, then reports to BookDetail's
 * handler with message 1. The order fields are the same ones OrderSubmitThread sends. The dish
 * list comes from the "finaldish" extra that the submit listener passes in.
 */
package com.eldebex.imfanliao.activity;

import android.os.Message;
import android.util.Log;

import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

final class OrderSubmitWithDishesThread extends Thread {
	
    final BookDetailSubmitClickListener owner;
    private final List dishes;

    OrderSubmitWithDishesThread(BookDetailSubmitClickListener owner, List dishes) {
        this.owner = owner;
		this.dishes = dishes;
    }

    /**
     * Sends submitOrder with a last argument of "1", then builds the dish string, sums the totals,
     * calls submitDishes and posts message 1, in that order.
     */
    public final void run() {
        owner.detail.resultCode = owner.detail.submitOrder(owner.detail.userId, owner.detail.restId, owner.detail.dateDisplay.getText().toString(), 
                owner.detail.personCount, owner.detail.tableType, owner.detail.pendingPhone,	owner.detail.pendingName + "," + owner.detail.gender,	owner.detail.pendingRemark, "1");

        owner.detail.intent.putExtra("order_id", owner.detail.orderId);
		// Each dish becomes an "id,stock" pair, and pairs are joined by semicolons with no
		// trailing one. Two dishes give "7,2;9,1", and an empty list gives an empty string.
		owner.detail.buffer = new StringBuffer();
		int i = 0;
		for (; i < dishes.size() - 1; i++) {
			owner.detail.buffer
					.append(((BooK) dishes.get(i)).getId())
					.append(",")
					.append(((BooK) dishes.get(i)).getStock())
					.append(";");

		}
		if (dishes.size() > 0) {
			owner.detail.buffer
					.append(((BooK) dishes.get(-1 + dishes
							.size())).getId()).append(",")
					.append(((BooK) dishes.get(-1 + dishes
							.size())).getStock());
		}
		Log.v("disher", owner.detail.buffer.toString());

		// Each dish adds price×stock and discount×stock onto the totals, so 12.5×2 adds 25.0.
		owner.detail.totalPrice = 0;
		owner.detail.totalDiscount = 0;
		i = 0;
		for (; i < dishes.size(); i++) {
			double originalPrice = ((BooK) dishes.get(i))
					.getPrice();
			double discountPrice = ((BooK) dishes.get(i))
					.getDiscount();
			int stock = ((BooK) dishes.get(i)).getStock();
			owner.detail.totalPrice += originalPrice * stock;
			owner.detail.totalDiscount += discountPrice * stock;

		}

		// The fourth argument is the price total plus the discount total. One dish at price 12.5
		// and discount 2.5 with stock 2 gives 30.0, 5.0 and 25.0.
		owner.detail.submitDishes(owner.detail.restId,
				owner.detail.orderId,
				owner.detail.buffer.toString(), owner.detail.totalPrice
						+ owner.detail.totalDiscount,
				owner.detail.totalDiscount,
				owner.detail.totalPrice);

        // Message 1 is sent whatever resultCode holds, and the handler checks it.
        Message msg = new Message();
        msg.what = 1;
        owner.detail.handler.sendMessage(msg);
    }
}
