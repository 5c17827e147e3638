package com.eldebex.imfanliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the order screen that matches the tapped row's pay flag.
 */
final class OrderItemClickListener2 implements AdapterView.OnItemClickListener {

	final OrderServerActivity activity;

	OrderItemClickListener2(OrderServerActivity orderServerActivity) {
		activity = orderServerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> si, View view, int pos, long id) {
		// The popup closes first, so it never stays over the screen that opens next; it is only
		// built once the filter button has been pressed.
		if (activity.popupWindow != null) activity.popupWindow.dismiss();
		// The list's header row takes position 0, so position 1 reads orders.get(0).
		pos = pos - 1;
		// getDate() must hold an integer here; other text makes Integer.valueOf throw. Flags other
		// than 0, 1 and 2 open nothing.
		int payFlag = Integer.valueOf(activity.orders.get(pos).getDate());
		Intent intent = new Intent();
		switch (payFlag) {
		case 0:

			intent.putExtra("order_id", activity.orders.get(pos).getTitle());
			intent.setClass(activity, OrderServerActivity.class);
			activity.startActivity(intent);

			break;

		case 1:
			intent.putExtra("order_id", activity.orders.get(pos).getTitle());
			intent.setClass(activity, DishesInfo.class);
			activity.startActivity(intent);
			break;

		case 2:
			intent.putExtra("order_id", activity.orders.get(pos).getTitle());
			intent.setClass(activity, OrderServerActivity.class);
			activity.startActivity(intent);
			break;

		default:
			break;
		}

	}

}
