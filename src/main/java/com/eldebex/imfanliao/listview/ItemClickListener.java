/*
 * Handles the order button of one AroundAdapter row. It opens LoginActivity when the adapter has
 * no stored user, and otherwise opens Menutip with that row's Record code and title.
 */
package com.eldebex.imfanliao.listview;

import android.content.Intent;
import android.view.View;

import com.eldebex.imfanliao.activity.LoginActivity;
import com.eldebex.imfanliao.activity.Menutip;
import com.eldebex.imfanliao.bean.Record;

final class ItemClickListener implements View.OnClickListener {
	
	final AroundAdapter adapter;
	private final int position;
	
	ItemClickListener(AroundAdapter buttonAdapter, int position) {
		this.adapter = buttonAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Either value being null counts as logged out; both were set once in the adapter's
		// constructor.
		if (adapter.userId == null || adapter.username == null) {
			Intent intent = new Intent();
			intent.setClass(adapter.context, LoginActivity.class);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(adapter.context, Menutip.class);
			intent.putExtra("rest_id", ((Record) adapter.items.get(position)).getCode());
			intent.putExtra("restname",((Record) adapter.items.get(position)).getTitle());
			adapter.context.startActivity(intent);
		}
	}
}
