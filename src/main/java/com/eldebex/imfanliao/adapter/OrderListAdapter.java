/*
 * Binds a list of Details objects to booking rows that show the restaurant name, order number,
 * booking time and a status badge. The status string from getDate picks the badge text and
 * background and both button labels. It also attaches one of the package's click listeners to each
 * button. Every listener keeps this adapter and the row position, and reads context and orders
 * back from it only when clicked.
 */
package com.eldebex.imfanliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.Details;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseAdapter {

	/**
	 * Shared with the listeners, which start activities and read preferences through it.
	 */
	Context context;
	/**
	 * Raw list cast to Details on every read, so an element of any other type throws
	 * ClassCastException. Listeners index into it at click time.
	 */
	ArrayList orders;

	public OrderListAdapter(Context ctx, ArrayList list) {
		context = ctx;
		orders = list;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// A fresh row is inflated on every call and convertView is overwritten, so nothing from a
		// recycled row carries over; the holder stays local and is never attached to the view.
		convertView = inflater.inflate(R.layout.order_item_listview, null);
		DishRowHolder holder = new DishRowHolder();
		holder.restNameText = (TextView) convertView.findViewById(R.id.order_rest_name);
		holder.orderIdText = (TextView) convertView.findViewById(R.id.order_rest_orderid);
		holder.timeText = (TextView) convertView.findViewById(R.id.order_rest_time);
		holder.statusText = (TextView) convertView.findViewById(R.id.order_rest_type);
		holder.modButton = (Button) convertView.findViewById(R.id.order_item_mod);
		holder.cancelButton = (Button) convertView.findViewById(R.id.order_item_cancel);

		holder.orderIdText.setText("订单号:" + ((Details) orders.get(position)).getTitle());
		holder.restNameText.setText(((Details) orders.get(position)).getPublisher());
		String time = ((Details) orders.get(position)).getIsbn();
		// The time is shown up to its last colon, so "12:30:00" becomes "12:30". A non-empty value
		// with no colon makes lastIndexOf return -1, and substring then throws. A null or empty
		// value keeps the layout's text.
		if (time != null && time.length() > 0) {
			holder.timeText.setText("预订时间:"
					+ time.substring(0, time.lastIndexOf(":")));
		}
		String status = ((Details) orders.get(position)).getDate();
		// getDate must not return null, since equals is called on it. Any value outside "0" to "4"
		// leaves the badge and both buttons as inflated, with no listeners.
		if (status.equals("0")) {			
			holder.statusText.setText("未点餐");
			holder.statusText.setBackgroundResource(R.drawable.order_waitdiah);
			holder.modButton.setText("修改");
			holder.cancelButton.setText("点菜");		
			
			// For status "0" the right button opens Menutip and the left one opens BookMod with
			// the full booking.
			holder.cancelButton.setOnClickListener(new OrderTipClickListener(this, position));
			holder.modButton.setOnClickListener(new OrderModClickListener(this, position));
		} else if (status.equals("1")) {			
			holder.statusText.setText("点餐待确认");
			holder.statusText.setBackgroundResource(R.drawable.order_waitmoney);
			holder.modButton.setText("修改");
			// Status "1" does the same BookMod hand-off through OrderModCopyClickListener; its
			// right button goes to MenuidenMod instead.
			holder.modButton.setOnClickListener(new OrderModCopyClickListener(this, position));
			holder.cancelButton.setText("菜单");
			holder.cancelButton.setOnClickListener(new OrderMenuModClickListener(this, position));
		} else if (status.equals("2")) {
			holder.statusText.setText("已确认");
			holder.statusText.setBackgroundResource(R.drawable.order_monrycomplete);
			holder.modButton.setText("重订");
		
			// Statuses "2" to "4" each use their own pair of listeners, but in every case the left
			// button sends the restaurant id to RestInfo and the right one sends the order to
			// DishesInfo.
			holder.modButton.setOnClickListener(new OrderRestInfoClickListener(this, position));
			holder.cancelButton.setText("查看");
			holder.cancelButton.setOnClickListener(new OrderDishesViewClickListener(this, position));
		} else if (status.equals("3")) {
			holder.statusText.setText("已入厨");
			holder.statusText.setBackgroundResource(R.drawable.order_monrycomplete);
			holder.modButton.setText("重订");		
			
			holder.modButton.setOnClickListener(new OrderRestInfoViewClickListener(this, position));
			holder.cancelButton.setText("查看");
			holder.cancelButton.setOnClickListener(new OrderDishesInfoClickListener(this, position));
		} else if (status.equals("4")) {
			holder.statusText.setText("已完成");
			holder.statusText.setBackgroundResource(R.drawable.order_ordercomplete);
			holder.modButton.setText("重订");
		
			
			holder.modButton.setOnClickListener(new OrderRestInfoAltClickListener(this, position));
			holder.cancelButton.setText("查看");
			holder.cancelButton.setOnClickListener(new OrderDishesClickListener(this, position));
		}

		return convertView;
	}
}
