/*
 * Opens RestInfo for the restaurant of one order row, and OrderListAdapter binds it to the 重订
 * button of status "3" rows. It passes the Details author as rest_id along with coordinates read
 * from the private "user" preferences.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.eldebex.imfanliao.activity.RestInfo;
import com.eldebex.imfanliao.bean.Details;

final class OrderRestInfoViewClickListener implements View.OnClickListener {
	   final OrderListAdapter adapter;
	   private final int position;
	   

	   OrderRestInfoViewClickListener(OrderListAdapter listAdapter, int pos) { 
	      adapter = listAdapter;
	      position = pos;
	   }

	   public final void onClick(View v) {
		   Intent intent = new Intent();
			intent.putExtra("rest_id", ((Details) adapter.orders.get(position)).getAuthor());

			SharedPreferences sp = adapter.context
					.getSharedPreferences("user", Context.MODE_PRIVATE);
			// Both extras are strings, and the fixed defaults are sent only when the preference
			// file has no such key.
			intent.putExtra("locallat", "" + sp.getString("latitude", "39.116"));
			intent.putExtra("locallon", "" + sp.getString("longitude", "116.816"));

			intent.setClass(adapter.context, RestInfo.class);
			adapter.context.startActivity(intent);
	}
}
