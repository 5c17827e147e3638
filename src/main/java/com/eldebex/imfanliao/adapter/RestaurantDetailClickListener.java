/*
 * Opens BookDetail for one restaurant row, passing the Record code as rest_id and its title as
 * restname. RestaurantListAdapter attaches a new instance to each row's button.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.BookDetail;
import com.eldebex.imfanliao.bean.Record;

/**
 * 跳到订座页面
 */
final class RestaurantDetailClickListener implements View.OnClickListener {

	final RestaurantListAdapter adapter;
	private final int position;

	RestaurantDetailClickListener(RestaurantListAdapter listAdapter, final int position) {
		adapter = listAdapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, BookDetail.class);
		// The Record is read from the adapter's items list at click time, not when the row was
		// bound.
		intent.putExtra("rest_id", ((Record) adapter.items.get(position)).getCode());
		intent.putExtra("restname", ((Record) adapter.items.get(position)).getTitle());
		adapter.context.startActivity(intent);
	}

}
