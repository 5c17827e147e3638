/*
 * Sends the same ten Details fields to BookMod under the same keys as OrderModClickListener.
 * OrderListAdapter binds it to the left button of status "1" rows instead of status "0".
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.BookMod;
import com.eldebex.imfanliao.bean.Details;

final class OrderModCopyClickListener implements View.OnClickListener {
	   final OrderListAdapter adapter;
	   private final int position;

	   OrderModCopyClickListener(OrderListAdapter listAdapter, int pos) { 
	      adapter = listAdapter;
	      position = pos;
	   }

	   public final void onClick(View v) {
			   Intent intent = new Intent();
				intent.putExtra("orderid", ((Details) adapter.orders.get(position)).getTitle());
				intent.putExtra("resid", ((Details) adapter.orders.get(position)).getAuthor());
				intent.putExtra("resname", ((Details) adapter.orders.get(position)).getPublisher());
				intent.putExtra("personnum", ((Details) adapter.orders.get(position)).getCoverUrl());
				intent.putExtra("tabletype", ((Details) adapter.orders.get(position)).getLanguage());
				intent.putExtra("name", ((Details) adapter.orders.get(position)).getDescription());
				intent.putExtra("phone", ((Details) adapter.orders.get(position)).getCategory());
				intent.putExtra("remark", ((Details) adapter.orders.get(position)).getEdition());
				// The time goes through whole, unlike the list row, which cuts it at its last
				// colon.
				intent.putExtra("time", ((Details) adapter.orders.get(position)).getIsbn());
				// order_type carries the raw status string, which is "1" for the rows this
				// listener is bound to.
				intent.putExtra("order_type", ((Details) adapter.orders.get(position)).getDate());
				intent.setClass(adapter.context, BookMod.class);
				adapter.context.startActivity(intent);
	}
}
