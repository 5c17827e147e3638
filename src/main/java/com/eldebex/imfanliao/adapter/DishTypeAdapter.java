/*
 * Lists dish type names, each inflated fresh from dish_type_item in black 14sp text. The first row
 * is marked selected and drawn white, and every other row gets a light grey background.
 */
package com.eldebex.imfanliao.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eldebex.imfanliao.R;

import java.util.List;

public final class DishTypeAdapter extends BaseAdapter {

	private Activity activity;
	private List types;

	public DishTypeAdapter(Activity activity, List types) {
		this.activity = activity;
		this.types = types;
	}

	@Override
	public int getCount() {
		return this.types.size();
	}

	@Override
	public Object getItem(int position) {
		return this.types.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		View view;

		LayoutInflater inflater = LayoutInflater.from(activity);
		// convertView is ignored, so each call inflates a new row. A new view starts unselected,
		// which is why only position 0 turns white.
		view = inflater.inflate(R.layout.dish_type_item, null);

		TextView nameView;

		nameView = (TextView) view.findViewById(R.id.type_name);

		// types must hold CharSequence items such as Strings, or this cast throws.
		nameView.setText((CharSequence) this.types.get(position));
		nameView.setTextColor(Color.BLACK);
		nameView.setTextSize(14);

		if (position == 0)
			view.setSelected(true);

		if (!view.isSelected()) {
			view.setBackgroundColor(Color.parseColor("#e8e8e8"));
		} else {
			view.setBackgroundColor(Color.WHITE);
		}
		return view;
	}

}
