/*
 * Lists dishes from a shake result with name, price and discount price, each row with an add
 * button. The user's name and id are read once from the "user" preferences when the adapter is
 * built. Those values, the dish lists and the selectedIndex counter are shared with
 * AddDishClickListener, which puts chosen dishes into orderedDishes.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.eldebex.imfanliao.R;
import com.eldebex.imfanliao.bean.BooK;

import java.util.List;

public final class ShakeDishAdapter extends BaseAdapter {

	Activity activity;
	List dishes;
	/**
	 * Working counter for AddDishClickListener's duplicate search; its value carries no meaning
	 * between clicks.
	 */
	int selectedIndex;

	SharedPreferences prefs;
	String username;
	String userId;
	List orderedDishes;

	public ShakeDishAdapter(Activity acticity, List dishes, List orderedDishes) {
		this.activity = acticity;
		this.dishes = dishes;
		this.orderedDishes = orderedDishes;
		this.prefs = this.activity.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		// Read only here, so a login made after the adapter is built is not seen until a new
		// adapter is created.
		this.username = this.prefs.getString("username", null);
		this.userId = this.prefs.getString("userid", null);
	}

	@Override
	public int getCount() {
		return this.dishes.size();
	}

	@Override
	public Object getItem(int index) {
		return this.dishes.get(index);
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup group) {
		LayoutInflater inflater = LayoutInflater.from(this.activity);
		// convertView is ignored: each row is inflated fresh, and even and odd indexes alternate
		// two backgrounds.
		View view = inflater.inflate(R.layout.yao_dishitem, null);
		if (index % 2 == 0)
			view.setBackgroundResource(R.drawable.shake_item_back_0);
		else
			view.setBackgroundResource(R.drawable.shake_item_back_1);
		TextView nameView = (TextView) view.findViewById(R.id.yao_dishname);
		TextView priceView = (TextView) view.findViewById(R.id.yao_dishprice);
		TextView discountView = (TextView) view
				.findViewById(R.id.yao_dishdiscount);
		Button addButton = (Button) view.findViewById(R.id.shake_add);

		nameView.setText(((BooK) this.dishes.get(index)).getTitle());
		priceView.setText("￥" + ((BooK) this.dishes.get(index)).getPrice());
		discountView.setText("￥" + ((BooK) this.dishes.get(index)).getDiscount());

		// Each row gets its own listener bound to its index in dishes.
		addButton.setOnClickListener(new AddDishClickListener(this, index));

		return view;
	}
}
