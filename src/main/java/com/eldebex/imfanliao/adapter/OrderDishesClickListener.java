/*
 * Opens the DishesInfo screen for one order row. OrderListAdapter binds it to the 查看 button of
 * status "4" rows, and on click it passes the title of the Details at its position as order_id and
 * its author as rest_id.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.DishesInfo;
import com.eldebex.imfanliao.bean.Details;

final class OrderDishesClickListener implements View.OnClickListener {
	   final OrderListAdapter adapter;
	   private final int position;

	   OrderDishesClickListener(OrderListAdapter listAdapter, int pos) { 
	      adapter = listAdapter;
	      position = pos;
	   }

	   public final void onClick(View v) {
			Intent intent = new Intent();
			// The entry is looked up at click time, so it is whatever the list holds at that index
			// then.
			intent.putExtra("order_id", ((Details) adapter.orders.get(position)).getTitle());
			intent.putExtra("rest_id", ((Details) adapter.orders.get(position)).getAuthor());
			intent.setClass(adapter.context, DishesInfo.class);
			adapter.context.startActivity(intent);
	}
}
