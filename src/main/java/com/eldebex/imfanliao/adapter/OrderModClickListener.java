/*
 * Hands every booking field of one order row to BookMod. On click it reads the Details at its
 * position, copies ten getters into extras, and starts the activity from the adapter's context.
 * OrderListAdapter binds it to the left button of status "0" rows.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.BookMod;
import com.eldebex.imfanliao.bean.Details;

final class OrderModClickListener implements View.OnClickListener {
	   final OrderListAdapter adapter;
	   private final int position;

	   OrderModClickListener(OrderListAdapter listAdapter, int pos) { 
	      adapter = listAdapter;
	      position = pos;
	   }

	   public final void onClick(View v) {
		   Intent intent = new Intent();
			// These keys are orderid and resid, not the order_id and rest_id used by the other
			// order listeners, so BookMod has to read these names.
			intent.putExtra("orderid", ((Details) adapter.orders.get(position)).getTitle());
			intent.putExtra("resid", ((Details) adapter.orders.get(position)).getAuthor());
			intent.putExtra("resname", ((Details) adapter.orders.get(position)).getPublisher());
			intent.putExtra("personnum", ((Details) adapter.orders.get(position)).getCoverUrl());
			intent.putExtra("tabletype", ((Details) adapter.orders.get(position)).getLanguage());
			intent.putExtra("name", ((Details) adapter.orders.get(position)).getDescription());
			intent.putExtra("phone", ((Details) adapter.orders.get(position)).getCategory());
			intent.putExtra("remark", ((Details) adapter.orders.get(position)).getEdition());
			intent.putExtra("time", ((Details) adapter.orders.get(position)).getIsbn());
			intent.putExtra("order_type", ((Details) adapter.orders.get(position)).getDate());
			intent.setClass(adapter.context, BookMod.class);
			adapter.context.startActivity(intent);
	}
}
