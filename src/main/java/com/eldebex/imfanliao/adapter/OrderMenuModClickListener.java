/*
 * Opens MenuidenMod for the order at its stored position, passing the Details title as order_id
 * and its author as rest_id. OrderListAdapter binds it to the 菜单 button of status "1" rows.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.MenuidenMod;
import com.eldebex.imfanliao.bean.Details;

final class OrderMenuModClickListener implements View.OnClickListener {
	   final OrderListAdapter adapter;
	   private final int position;

	   OrderMenuModClickListener(OrderListAdapter listAdapter, int pos) { 
	      adapter = listAdapter;
	      position = pos;
	   }

	   public final void onClick(View v) {
		   Intent intent = new Intent();//转到菜单确认页面
			intent.putExtra("order_id", ((Details) adapter.orders.get(position)).getTitle());
			intent.putExtra("rest_id", ((Details) adapter.orders.get(position)).getAuthor());
			intent.setClass(adapter.context, MenuidenMod.class);
			adapter.context.startActivity(intent);
	}
}
